// Stand-in for the support library (see README).
package android.support.v7.c;

import android.view.Menu;
import android.view.MenuItem;

public interface b {
  boolean a(a_2 mode, Menu menu);

  boolean b(a_2 mode, Menu menu);

  boolean a(a_2 mode, MenuItem item);

  void a(a_2 mode);
}
