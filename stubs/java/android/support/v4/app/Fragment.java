// Stand-in for the support-library Fragment: the framework android.app.Fragment does the work.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
