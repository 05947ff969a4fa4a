// Stand-in for the Banner library's page animations (com.youth.banner, not served here): Stack
// keeps the leaving page in place while the next one slides over it.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static final ViewPager.PageTransformer Stack = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(position < 0 ? -position * page.getWidth() : 0);
        }
    };
}
