/*
 * Completion callback, called either with no data or with a list and an item.
 */
package g.a.c.j;

import java.util.ArrayList;

public interface SuccessCallback {

    void onSuccessfully();

    void onSuccessfully(ArrayList<Object> array, Object item);

}
