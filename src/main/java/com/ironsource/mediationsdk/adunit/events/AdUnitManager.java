/*
 * Turns ad unit events into numbered event records and hands them to a dispatcher. The constructor
 * picks the dispatcher from the ad unit and fills a table that gives each event one id for
 * mediation mode and one for provider mode. It then creates five reporters, each given this
 * manager. sendEvent asks getEventId for the id, drops the event when it is -1, merges the
 * caller's data with the data provider's, and wraps the result in an EventRecord for the
 * dispatcher.
 */
package com.ironsource.mediationsdk.adunit.events;

import com.ironsource.environment.EventRecord;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.AdUnitBase;
import com.ironsource.mediationsdk.adunit.InterstitialAdUnit;
import com.ironsource.mediationsdk.adunit.RewardedVideoAdUnit;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdUnitManager {
    
    /**
     * Chooses which of the two ids in an EventConfig getEventId returns.
     */
    public enum Mode {
        MEDIATION, PROVIDER
    }
    
    /**
     * Reporters created at the end of the constructor, each holding a reference to this manager.
     */
    public InitEventReporter initReporter;
    public LoadEventReporter loadReporter;
    public AuctionEventReporter auctionReporter;
    public PlacementEventReporter showReporter;
    public TroubleshootEventReporter troubleshootReporter;
    
    public IronSource.AD_UNIT adUnit;
    public Mode mode;
    public DataProvider dataProvider;
    /**
     * Keyed by event; an event absent from this map gets no id.
     */
    public Map<AdUnitEvent, EventConfig> eventConfigs;
    /**
     * RewardedVideoAdUnit for rewarded video and offerwall, InterstitialAdUnit for every other ad
     * unit.
     */
    public AdUnitBase eventDispatcher;
    
    public AdUnitManager(final IronSource.AD_UNIT adUnit, final Mode mode, final DataProvider dataProvider) {
        this.adUnit = adUnit;
        this.mode = mode;
        this.dataProvider = dataProvider;
        
        // adUnit must not be null, because equals is called on it here.
        eventDispatcher = (adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || adUnit.equals(IronSource.AD_UNIT.OFFERWALL)) ? RewardedVideoAdUnit.getInstance() : InterstitialAdUnit.getInstance();
        
        eventConfigs = new HashMap<>();
        // Each entry is (mediation id, provider id), and -1 means the event has no id in that
        // mode. For example, SESSION_CAPPED gets -1 in MEDIATION mode and 2401 in PROVIDER mode.
        // Troubleshoot entries use the same id in both modes.
        eventConfigs.put(AdUnitEvent.INIT_STARTED, new EventConfig(82312, -1));
        eventConfigs.put(AdUnitEvent.INIT_ENDED, new EventConfig(82313, -1));
        eventConfigs.put(AdUnitEvent.SESSION_CAPPED, new EventConfig(-1, 2401));
        eventConfigs.put(AdUnitEvent.PLACEMENT_CAPPED, new EventConfig(2400, -1));
        eventConfigs.put(AdUnitEvent.AUCTION_REQUEST, new EventConfig(2000, -1));
        eventConfigs.put(AdUnitEvent.AUCTION_SUCCESS, new EventConfig(2301, -1));
        eventConfigs.put(AdUnitEvent.AUCTION_FAILED, new EventConfig(2300, -1));
        eventConfigs.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventConfig(2310, -1));
        eventConfigs.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventConfig(2311, -1));
        eventConfigs.put(AdUnitEvent.INIT_SUCCESS, new EventConfig(-1, 2205));
        eventConfigs.put(AdUnitEvent.INIT_FAILED, new EventConfig(-1, 2206));
        eventConfigs.put(AdUnitEvent.SHOW_AD_SUCCESS, new EventConfig(-1, 2202));
        eventConfigs.put(AdUnitEvent.AD_OPENED, new EventConfig(-1, 2005));
        eventConfigs.put(AdUnitEvent.AD_CLOSED, new EventConfig(-1, 2204));
        eventConfigs.put(AdUnitEvent.AD_CLICKED, new EventConfig(-1, 2006));
        eventConfigs.put(AdUnitEvent.LOAD_AD, new EventConfig(2001, 2002));
        eventConfigs.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventConfig(2004, 2003));
        eventConfigs.put(AdUnitEvent.LOAD_AD_FAILED, new EventConfig(2110, 2200));
        eventConfigs.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventConfig(-1, 2213));
        eventConfigs.put(AdUnitEvent.SHOW_AD, new EventConfig(2100, 2201));
        eventConfigs.put(AdUnitEvent.SHOW_AD_FAILED, new EventConfig(2111, 2203));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventConfig(82010, 82010));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventConfig(82011, 82011));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventConfig(82040, 82040));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventConfig(82041, 82041));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventConfig(82050, 82050));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventConfig(82051, 82051));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventConfig(82060, 82060));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventConfig(82061, 82061));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventConfig(82070, 82070));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventConfig(82071, 82071));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventConfig(82072, 82072));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventConfig(88000, 88000));
        eventConfigs.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventConfig(88001, 88001));
        
        // Each reporter receives this manager.
        initReporter = new InitEventReporter(this);
        loadReporter = new LoadEventReporter(this);
        auctionReporter = new AuctionEventReporter(this);
        showReporter = new PlacementEventReporter(this);
        troubleshootReporter = new TroubleshootEventReporter(this);
    }
    
    /**
     * Returns -1 when the event cannot be sent. For example, LOAD_AD_SUCCESS gives 2004 in
     * MEDIATION mode and 2003 in PROVIDER mode.
     */
    public final int getEventId(AdUnitEvent event) {
        int eventId = -1;
        
        try {
            // Only the INTERSTITIAL ad unit looks up an id; every other ad unit keeps -1, so
            // sendEvent drops its events.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit)) {
                EventConfig eventConfig = eventConfigs.get(event);
                if (Mode.MEDIATION.equals(mode)) {
                    // An event missing from eventConfigs yields a null config; reading its field
                    // throws, the exception is caught below, and -1 is returned.
                    eventId = eventConfig.mediationId;
                } else {
                    eventId = eventConfig.providerId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventId;
    }
    
    public final void sendEvent(AdUnitEvent event, Map<String, Object> data) {
        int eventId = getEventId(event);
        // Events with no id for this ad unit and mode are dropped before any data is built.
        if (-1 == eventId) {
            return;
        }
        
        if (data == null) {
            data = new HashMap<>();
        }
        
        // Events added automatically by the data provider
        if (dataProvider != null) {
            // putAll writes into the caller's map, and provider entries replace caller entries
            // that use the same key.
            data.putAll(dataProvider.getEventData(event));
        }
        
        // The merged map becomes the JSON payload of the record handed to the dispatcher chosen in
        // the constructor.
        EventRecord reportEvent = new EventRecord(eventId, new JSONObject(data));
        eventDispatcher.isReportableEvent(reportEvent);
    }
    
    /**
     * Holds an event's id for mediation mode and its id for provider mode; -1 in either field
     * means the event has none in that mode.
     */
    public final class EventConfig {
        public EventConfig(int mediationId, int providerId) {
            this.mediationId = mediationId;
            this.providerId = providerId;
        }
        
        public int mediationId;
        public int providerId;
    }
}
