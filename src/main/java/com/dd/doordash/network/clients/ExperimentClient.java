package com.dd.doordash.network.clients;

import com.dd.doordash.base.models.Experiment;
import com.dd.doordash.network.ConsumerRetrofitFactory;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Fetches the experiments of a target type, or a single experiment by name.
 */
public class ExperimentClient {

    interface ExperimentService {
        @GET("v2/experiments/")
        Call<List<Experiment>> getExperiments(@Query("target_type") int targetType,
                                              @Query("updated_at") String updatedAt);

        @GET("v2/experiments/{name}/")
        Single<Experiment> getExperiment(@Path("name") String name);
    }

    private final ExperimentService service;

    @Inject
    public ExperimentClient(ConsumerRetrofitFactory retrofitFactory) {
        this.service = retrofitFactory.createRetrofit(true).create(ExperimentService.class);
    }

    /**
     * Blocking, so keep it off the main thread. Returns null when the call throws, and the
     * Response for any HTTP status.
     */
    public Response<List<Experiment>> getExperiments(int targetType, String updatedAt) {
        try {
            return service.getExperiments(targetType, updatedAt).execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Single<Experiment> getExperiment(String name) {
        return service.getExperiment(name);
    }
}
