package com.selvanor.Independencedaysms;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selvanor.Independencedaysms.helper.DataBaseHelper;
import com.selvanor.Independencedaysms.interfaces.Extras;
import com.selvanor.Independencedaysms.models.ItemDetails;
import com.selvanor.Independencedaysms.utils.AdMobUtils;

/**
 * One message from Extras.DATA, with its favourite control, and next and previous through the list
 * named by Extras.SELECTION.
 */
public class ItemDetailActivity extends Activity {

    /**
     * Static, so AdMobUtils can enable them once the interstitial has failed or been closed.
     */
    public static Button next;
    public static Button previous;

    private DataBaseHelper dataBaseHelper;
    private AdMobUtils adMobUtils;
    private int from;
    private ItemDetails item;
    private TextView title;
    private TextView description;
    private ImageButton favourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        from = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        dataBaseHelper = new DataBaseHelper(this);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        favourite = findViewById(R.id.favourite);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        showItem(getIntent().getStringExtra(Extras.DATA));

        favourite.setOnClickListener(v -> {
            dataBaseHelper.updateFavourite(item.getId(), !item.isFavorite());
            showItem(item.getId());
        });
        next.setOnClickListener(v -> moveTo(dataBaseHelper.getNextItemId(from, Integer.parseInt(item.getId()))));
        previous.setOnClickListener(v -> moveTo(dataBaseHelper.getPrevItemId(from, Integer.parseInt(item.getId()))));

        adMobUtils = new AdMobUtils(this);
        adMobUtils.loadInterstitial();
        adMobUtils.loadBanner(R.id.adView);
        // Disabled until the interstitial has failed or been closed; AdMobUtils enables them then.
        next.setEnabled(adMobUtils.isLoadAds());
        previous.setEnabled(adMobUtils.isLoadAds());
    }

    @Override
    public void onBackPressed() {
        adMobUtils.showAds();
    }

    /**
     * 0 means there is no message that way, so the screen stays on its own.
     */
    private void moveTo(int id) {
        if (id != 0) {
            showItem(String.valueOf(id));
        }
    }

    private void showItem(String id) {
        item = dataBaseHelper.getRecordUsingid(id);
        title.setText(item.getTitle());
        description.setText(item.getDescription());
        favourite.setImageResource(item.isFavorite() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
