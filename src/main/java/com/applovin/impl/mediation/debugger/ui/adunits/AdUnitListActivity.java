/*
 * Shows a debugger screen that lists ad units, one tappable row per unit with its display name in
 * bold and a two-line detail giving its name under an ID label and its format. initialize turns
 * the ad units into list items and wraps them in a one-section adapter whose click handler opens a
 * detail screen for the tapped unit. onCreate only attaches the adapter field to the ListView, so
 * it shows rows only if initialize has already set that field.
 */
package com.applovin.impl.mediation.debugger.ui.adunits;

import renbezo.mediation.core.runtime.SdkContext;
import ads.internal.tools.debug.ui.list.items.ListItem;
import ads.internal.tools.debug.ui.list.items.SectionedListAdapter;
import ads.internal.tools.debug.ui.list.items.SectionHeaderItem;
import ads.internal.tools.debug.ui.list.items.IndexPath;
import app.ads.core.mediation.debugger.adunits.AdUnit;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.ListView;

import com.applovin.impl.mediation.debugger.ui.BaseDebuggerActivity;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class AdUnitListActivity
        extends BaseDebuggerActivity {
    public ListView listView;
    public List<ListItem> listItems;

    public List<AdUnit> adUnits;
    public SectionedListAdapter adapter;

    /**
     * Builds one DETAIL item per ad unit, in list order, so row n stands for adUnits.get(n); the
     * tab and space padding after the gray labels lines up the two black values.
     */
    public final List<ListItem> buildListItems(final List<AdUnit> adUnits) {
        final List<ListItem> items = new ArrayList<>(adUnits.size());

        for (final AdUnit adUnit : adUnits) {
            final SpannableStringBuilder detailTextBuilder = new SpannableStringBuilder(
                    StringUtils.createListItemDetailSubSpannedString("ID\t\t\t\t\t\t", Color.GRAY));
            detailTextBuilder.append(StringUtils.createListItemDetailSpannedString(adUnit.getName(), Color.BLACK));
            detailTextBuilder.append(new SpannedString("\n"));
            detailTextBuilder.append(StringUtils.createListItemDetailSubSpannedString("FORMAT  ", Color.GRAY));
            detailTextBuilder.append(StringUtils.createListItemDetailSpannedString(adUnit.getFormatDisplayName(), Color.BLACK));

            // The title is the display name in bold at size 18, and the item is enabled with a
            // disclosure arrow so it can be tapped.
            final ListItem.Builder itemBuilder = ListItem.create(ListItem.ItemType.DETAIL);
            itemBuilder.setText(StringUtils.createSpannedString(adUnit.getDisplayName(), Color.BLACK, 18, Typeface.BOLD));
            itemBuilder.setDetailText(new SpannedString(detailTextBuilder));
            itemBuilder.setDisclosureArrow(this);
            itemBuilder.setEnabled(true);

            items.add(itemBuilder.build());
        }

        return items;
    }

    public void initialize(final List<AdUnit> adUnits, final SdkContext sdkContext)
    {
        this.adUnits = adUnits;
        listItems = buildListItems(adUnits);
        (adapter = new SectionedListAdapter(this) {
            @Override
            public int getSectionCount() {
                return 1;
            }

            @Override
            public int getRowCount(final int section) {
                // Row count is taken from the ad units, which equals listItems' size because
                // buildListItems adds exactly one item per unit.
                return adUnits.size();
            }

            @Override
            public List<ListItem> getRowItems(final int section) {
                return listItems;
            }

            // The single section has an empty header
            @Override
            public ListItem getSectionHeader(final int section) {
                return new SectionHeaderItem("");
            }
        }).setOnItemClickListener(new SectionedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final IndexPath indexPath, final ListItem listItem)
            {
                // The callback fires once the detail activity exists and hands it the unit at the
                // tapped row, relying on rows keeping the adUnits order.
                final BaseDebuggerActivity.ActivityCallback listener =
                        new BaseDebuggerActivity.ActivityCallback<MaxDebuggerAdUnitDetailActivity>()
                        {
                            @Override
                            public void onActivityCreated(final MaxDebuggerAdUnitDetailActivity activity)
                            {
                                activity.initialize( adUnits.get( indexPath.getRow() ), null, sdkContext );
                            }
                        };

                // Opens the detail screen with the SDK settings, passing the callback that fills
                // it in.
                startActivity( MaxDebuggerAdUnitDetailActivity.class, sdkContext.getSettings(), listener );
            }
        });
        // Tells the adapter its rows changed so a list already bound to it redraws.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Ad Units");

        setContentView(R.layout.list_view);

        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }
}
