/*
 * Callback that receives the clicked view and its list position.
 */
package unnamed;

import android.view.View;

public interface FilterItemClickListener {
    void onItemClick(View view, int position);
}
