/*
 * Callback that reports the position of a clicked entry.
 */
package g.a.c.j;

public interface ItemClickListener {

    void onItemClick(int position);
}
