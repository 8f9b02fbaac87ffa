/*
 * Callbacks a screen implements so that data, messages and a progress indicator can be pushed to
 * it.
 */
package g.a.c.j;

import java.util.ArrayList;

public interface ContentView {

    void setData();

    void setData(ArrayList<Object> array, Object item);

    void showMessage(String message);

    void showProgress(boolean visibility);
}
