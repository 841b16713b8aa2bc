/*
 * Presents countries in a list backed by a local Realm cache. onCreate looks for stored Country
 * rows and, finding none, downloads every country with Retrofit; the callback saves the result
 * through insertCountriesDB and then shows it through loadAdapter. When rows already exist they
 * are shown directly and no request is made, so the cache is never refreshed here. It reuses the
 * activity_cities layout, which supplies my_recycler_view.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Adapters.CountriesListAdapter;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.Models.Country;
import com.welrofen.tracking.gpsmaps.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CountriesList extends AppCompatActivity {

    private RecyclerView recyclerView;

    CountriesListAdapter adapter;

    /**
     * Thread-bound Realm instance opened in onCreate; writes from the download callback work
     * because Retrofit on Android delivers it on the main thread that opened the instance.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities);

        Realm.init(this);

        realm = Realm.getDefaultInstance();

        RealmResults<Country> results = realm.where(Country.class).findAll();

        recyclerView = findViewById(R.id.my_recycler_view);

        // Empty table only: 0 stored countries starts the download, and any positive count shows
        // the cache.
        if(results.size()<1) {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AviationEdgeApi.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            AviationEdgeApi aviationEdgeApi = retrofit.create(AviationEdgeApi.class);

            Call<List<Country>> call = aviationEdgeApi.getAllCountries();

            // The request runs off the main thread; until a callback arrives the RecyclerView has
            // no adapter and shows nothing.
            call.enqueue(new Callback<List<Country>>() {
                @Override
                public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                    List<Country> countries = response.body();
                    // A non-success status has no body: it is reported like a failed download.
                    if (countries == null) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Storing happens before display, so if insertCountriesDB throws, loadAdapter
                    // is never reached for this download.
                    insertCountriesDB(countries);

                    loadAdapter(countries);
                }

                @Override
                public void onFailure(Call<List<Country>> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }else{
            loadAdapter(results);
        }
    }

    /**
     * Copies each downloaded country field by field into a new managed Country object, one
     * transaction per country; with 250 countries that is 250 begin and commit pairs. Countries
     * committed before any exception stay stored and make the next launch skip the download.
     */
    void insertCountriesDB(List<Country> countries){
        for(int i = 0; i<countries.size();i++){

            realm.beginTransaction();
            Country country = realm.createObject(Country.class);

            country.setCountryId(countries.get(i).getCountryId());

            country.setCodeIso2Country(countries.get(i).getCodeIso2Country());
            country.setPopulation(countries.get(i).getPopulation());
            country.setCapital(countries.get(i).getCapital());
            country.setCodeCurrency(countries.get(i).getCodeCurrency());
            country.setCodeFips(countries.get(i).getCodeFips());

            country.setCodeIso3Country(countries.get(i).getCodeIso3Country());
            country.setContinent(countries.get(i).getContinent());
            country.setNameCountry(countries.get(i).getNameCountry());
            country.setNameCurrency(countries.get(i).getNameCurrency());
            country.setNumericIso(countries.get(i).getNumericIso());
            country.setPhonePrefix(countries.get(i).getPhonePrefix());

            realm.commitTransaction();
        }
    }

    /**
     * Wraps the list, either freshly parsed or Realm results, in a new adapter and attaches it
     * with a default vertical layout.
     */
    void loadAdapter(List<Country> countries){
        adapter = new CountriesListAdapter(countries);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
