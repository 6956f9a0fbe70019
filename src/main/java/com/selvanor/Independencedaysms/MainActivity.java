/*
 * Lists the messages of the DataBaseHelper database, all of them or only the favourites as
 * Extras.SELECTION picks, and opens ItemDetailActivity on a tapped row. onCreate makes sure the
 * database file exists, wires the list and the banner, and when a network is up asks the promoters
 * server for ad ids, which it stores in MobyiUtils. onResume refills items from the database each
 * time the screen returns.
 */
package com.selvanor.Independencedaysms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvanor.Independencedaysms.helper.DataBaseHelper;
import com.selvanor.Independencedaysms.interfaces.Extras;
import com.selvanor.Independencedaysms.models.ItemDetails;
import com.selvanor.Independencedaysms.utils.AdMobUtils;
import com.selvanor.Independencedaysms.utils.DividerItemDecoration;
import com.selvanor.Independencedaysms.utils.MobyiUtils;
import com.selvanor.Independencedaysms.utils.PromotersResponse;
import com.selvanor.Independencedaysms.webservice.APIService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The launcher: lists every message, or only the favourites when started with
 * Extras.SELECTION = Extras.FAVOURITE_LIST.
 */
public class MainActivity extends Activity {

    private DataBaseHelper dataBaseHelper;
    private int from;
    private ArrayList<ItemDetails> items = new ArrayList<ItemDetails>();
    /**
     * The inner adapter reads this activity's items field on every call and holds no list of its
     * own, so swapping in a new list in onResume and notifying is enough to refresh it; items is
     * declared first, so it is set before the adapter exists.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new ItemsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        from = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        dataBaseHelper = new DataBaseHelper(this);
        // Copies the shipped database only when no file is there yet, so favourites set before
        // survive a restart.
        dataBaseHelper.createDatabase();

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new DividerItemDecoration(this));
        list.setAdapter(adapter);
        new AdMobUtils(this).loadBanner(R.id.adView);

        if (MobyiUtils.isNetworkConnection(this)) {
            loadPromotersAds();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded each time, so a favourite changed on the detail screen shows.
        items = from == Extras.FAVOURITE_LIST ? dataBaseHelper.getAllFavouritesRecords() : dataBaseHelper.getAllRecords();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the all-messages list offers Favourites, so a favourites list opened from it shows
        // no menu item.
        if (from == Extras.ALL_LIST) {
            menu.add(R.string.favourites).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens a new list in favourites mode; Favourites is the only item ever
        // added.
        startActivity(new Intent(this, MainActivity.class).putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST));
        return true;
    }

    /**
     * Takes this app's ad unit ids from the promoters server; a failed call keeps the ones there are.
     */
    private void loadPromotersAds() {
        APIService apiService = new Retrofit.Builder()
                .baseUrl(MobyiUtils.getInstance().URLLOCAL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);
        // enqueue runs the call in the background and answers through the callback, so onCreate
        // does not wait for it.
        apiService.PromotersAds(MobyiUtils.PACKAGE_NAME, MobyiUtils.TYPE).enqueue(new Callback<PromotersResponse>() {
            @Override
            public void onResponse(Call<PromotersResponse> call, Response<PromotersResponse> response) {
                PromotersResponse promoters = response.body();
                // body() is null for a non-success answer; with no body, or no ads in it, the
                // current ids stay.
                if (promoters != null && promoters.getAds() != null) {
                    MobyiUtils.banner_ad_id = promoters.getAds().getAdmob_banner_ad_id();
                    MobyiUtils.full_ad_id = promoters.getAds().getAdmob_full_ad_id();
                }
            }

            @Override
            public void onFailure(Call<PromotersResponse> call, Throwable t) {
                Log.e("PromotersAds", "No ad ids from the promoters server", t);
            }
        });
    }

    private class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row
            // view is the single TextView of simple_list_item_1.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ItemDetails item = items.get(position);
            ((TextView) holder.itemView).setText(item.getTitle());
            // Passing from keeps next and previous on the detail screen within the same list, and
            // the id goes as the text that showItem looks up.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, ItemDetailActivity.class)
                    .putExtra(Extras.DATA, item.getId())
                    .putExtra(Extras.SELECTION, from)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
