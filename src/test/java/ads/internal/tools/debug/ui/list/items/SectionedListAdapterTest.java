package ads.internal.tools.debug.ui.list.items;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SectionedListAdapterTest {

    @Test
    public void theListSeesTheRebuiltRows() {
        List<ListItem> rows = new ArrayList<>();
        SectionedListAdapter adapter = new SectionedListAdapter(RuntimeEnvironment.getApplication()) {
            @Override
            public int getRowCount(int section) {
                return rows.size();
            }

            @Override
            public List<ListItem> getRowItems(int section) {
                return rows;
            }

            @Override
            public ListItem getSectionHeader(int section) {
                return new SectionHeaderItem("Units");
            }

            @Override
            public int getSectionCount() {
                return 1;
            }
        };
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        rows.addAll(Collections.nCopies(3, new SectionHeaderItem("unit")));
        adapter.notifyDataSetChanged();
        // the header, three rows and the closing empty header
        assertEquals(5, list.getCount());
    }
}
