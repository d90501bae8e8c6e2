// Stand-in for the support library (see README).
package android.support.v7.internal.view.menu;

import android.content.Context;
import android.view.MenuItem;

/**
 * Extends the platform's internal MenuBuilder; the support library's class implements menus
 * itself.
 */
public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {
  public MenuBuilder(Context context) {
    super(context);
  }

  public MenuBuilder a(int showAsAction) {
    setDefaultShowAsAction(showAsAction);
    return this;
  }

  public void a(final h callback) {
    setCallback(new Callback() {
      @Override
      public boolean onMenuItemSelected(com.android.internal.view.menu.MenuBuilder menu, MenuItem item) {
        return callback.a(MenuBuilder.this, item);
      }

      @Override
      public void onMenuModeChange(com.android.internal.view.menu.MenuBuilder menu) {
        callback.a(MenuBuilder.this);
      }
    });
  }

  public void g() {
    stopDispatchingItemsChanged();
  }

  public void h() {
    startDispatchingItemsChanged();
  }
}
