// Stand-in for the support library (see README).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.internal.a.k;

public class ActionBarActivity extends FragmentActivity {
  private k actionBar;

  public k getSupportActionBar() {
    if (actionBar == null) {
      actionBar = new k(this);
    }
    return actionBar;
  }
}
