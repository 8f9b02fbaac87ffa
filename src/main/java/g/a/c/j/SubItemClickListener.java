/*
 * Callback for clicks on an entry or on a sub-entry within it.
 */
package g.a.c.j;

public interface SubItemClickListener {

    void onItemClick(int position);

    void onItemSubClick(int position, int subPosition);
}
