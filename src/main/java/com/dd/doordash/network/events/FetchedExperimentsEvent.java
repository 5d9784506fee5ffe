/*
 * Delivers fetched experiments with the inherited success and error; the list reference is stored
 * as passed, not copied.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.Experiment;

import java.util.List;

public class FetchedExperimentsEvent extends ApiEvent {

    List<Experiment> experiments;

    public FetchedExperimentsEvent(boolean success, List<Experiment> data, String error) {

        this.success = success;
        this.error = error;
        this.experiments = data;
    }

    public List<Experiment> getExperiments(){
        return experiments;
    }
}
