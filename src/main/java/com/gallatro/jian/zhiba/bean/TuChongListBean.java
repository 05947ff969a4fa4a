/*
 * Serializable model of a post_list reply, in which each post has a title and a list of images.
 * Each image builds its own photo address from its user id and image id.
 */
package com.gallatro.jian.zhiba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class is Serializable too, because serializing the list walks into each post and
 * each image.
 */
public class TuChongListBean implements Serializable {
    public List<PostListBean> post_list;

    public static class PostListBean implements Serializable {
        public String title;
        public List<ImagesBean> images;

        public static class ImagesBean implements Serializable {
            public String user_id;
            public String img_id;

            // The same address ImageActivity builds from these two ids.
            public String url() {
                // A null id becomes the text null inside the address, as Java string concatenation
                // does.
                return "https://photo.tuchong.com/" + user_id + "/f/" + img_id + ".jpg";
            }
        }
    }
}
