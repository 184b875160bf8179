/*
 * Reports diagnostic events for one AdUnitManager. notificationError sends an error code with an
 * ext1 string. Every other method puts a single reason string under the key "reason" in a new map
 * and sends it with its own troubleshoot event through the inherited sendEventWithData.
 */
package com.ironsource.mediationsdk.adunit.events;

import shared.adunit.events.reporting.base.BaseEventReporter;

import java.util.HashMap;
import java.util.Map;

public final class TroubleshootEventReporter extends BaseEventReporter {
    
    public TroubleshootEventReporter(final AdUnitManager manager) {
        super(manager);
    }
    
    /**
     * The only method here that carries an error code instead of a reason; both values are stored
     * as given.
     */
    public final void notificationError(int errorCode, String ext1) {
        final Map<String, Object> data = new HashMap<>();
        data.put("errorCode", errorCode);
        data.put("ext1", ext1);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, data);
    }
    
    /**
     * This and each method below store the reason unchanged, including null or empty, so callers
     * control what text reaches the payload.
     */
    public final void networkAdapterNotAvailable(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, data);
    }
    
    public final void adAdapterNotAvailable(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, data);
    }
    
    /**
     * The constructor of AdUnitManager gives this event, like the other troubleshoot events it
     * lists, the same id in mediation mode and provider mode, so the mode does not change what it
     * is sent as.
     */
    public final void providerSettingsMissing(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, data);
    }
    
    public final void biddingDataMissing(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, data);
    }
    
    /**
     * The six unexpected methods cover init, auction and load, each with a success variant and a
     * failed variant, and every one sends its own distinct event.
     */
    public final void unexpectedInitSuccess(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, data);
    }
    
    public final void unexpectedInitFailed(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, data);
    }
    
    public final void unexpectedAuctionSuccess(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, data);
    }
    
    public final void unexpectedAuctionFailed(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, data);
    }
    
    public final void unexpectedLoadSuccess(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, data);
    }
    
    public final void unexpectedLoadFailed(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, data);
    }
    
    /**
     * internalError and adapterBridgeInternalError send different events, each with its own id in
     * the table that AdUnitManager builds.
     */
    public final void internalError(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, data);
    }
    
    public final void adapterBridgeInternalError(String reason) {
        final Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        
        sendEventWithData(AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, data);
    }
}
