/*
 * Wraps a list of CampaignModel objects; the getter returns the stored list, which is null until
 * set.
 */
package com.weltavia.hindinews.model;

import java.util.ArrayList;

public class WeltaViaCampaignModel {
    private ArrayList<CampaignModel> campaigns;

    public ArrayList<CampaignModel> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(ArrayList<CampaignModel> campaigns) {
        this.campaigns = campaigns;
    }
}
