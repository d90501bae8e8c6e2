// Stand-in for the support library's menu callback (not served under this name).
package android.support.v7.internal.view.menu;

import android.view.MenuItem;

public interface h {
  boolean a(MenuBuilder menu, MenuItem item);

  void a(MenuBuilder menu);
}
