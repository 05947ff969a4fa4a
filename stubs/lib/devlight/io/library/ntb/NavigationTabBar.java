// Stand-in for the NavigationTabBar library (devlight.io, not served here): HomeActivity only
// imports it and declares a field, so the class is empty.
package devlight.io.library.ntb;

public class NavigationTabBar {
}
