package app.campaign.callback;

/** Told when a campaign load of a unit has ended, whatever its outcome. */
public interface CampaignListener {
    void onFinish(String unitId);
}
