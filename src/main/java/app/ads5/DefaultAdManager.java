/*
 * Runs the ads on match pages from a fixed in-memory list of twelve slots: a full-screen
 * interstitial gated by a click counter and a show cap, one native ad placed inside a page's match
 * list, and a banner on request. The constructor builds the slot list and starts the Mobile Ads
 * SDK; no data source is read. For each bound page onPageBound finds the slot by page number,
 * calls showAdIfReady for the interstitial and, for rank-1 slots, loadNativeAd. Callers must call
 * setEnabled(true) and set the thresholds and unit id first, because interstitial handling returns
 * at once while enabled is false.
 */
package app.ads5;

import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.mideto.fenix.championsleague.R;
import com.mideto.tables.ads.view.TemplateView;

import app.match.MatchPage;
import app.match.model.AdSlot;
import app.match.model.Tournament;
import app.match.view.MatchListView;
import tournament.DrawGenerator;

import app.datasource.AdPageDataSource;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.theme.MatchDataSource;

import templates.TemplateStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultAdManager {
    protected FragmentActivity context;

    //constant
    protected final String appId="ca-app-pub-3940256099942544~3347511713";

    /**
     * Clicks counted by recordClick since the last dismissed or failed interstitial; onAdDismissed
     * sets it back to zero.
     */
    protected int clickCount;
    private boolean enabled;


    /**
     * Clicks needed before the first interstitial; every later show is gated by clicksPerShow
     * instead.
     */
    protected int initialClicks;
    protected String adUnitId;
    /**
     * Interstitials shown so far; once it reaches maxShows, the next dismissal disables the
     * manager instead of loading another ad.
     */
    protected int showCount;
    protected int maxShows;
    protected int clicksPerShow;

    /**
     * Slots built in the constructor; onPageBound picks the one whose page matches the bound
     * page's number.
     */
    protected List<AdSlot> adItems;
    protected Tournament adSettings;
    /**
     * Never assigned in this class, so it stays null.
     */
    protected AdPageDataSource adRepository;
    protected MatchDataSource themeConfig;
    protected boolean testMode;
    /**
     * True from the start of a native load until that load fails; together with nativeAdView it
     * tells loadNativeAd whether to start a load or only move the existing view.
     */
    protected boolean nativeAdShown;

    public DefaultAdManager(@NonNull FragmentActivity context, @NonNull AdConfig adConfig, @NonNull DrawGenerator cm, @NonNull MatchDataSource theme, boolean debugMode) {
        this.context = context;
        themeConfig = theme;
        this.testMode = debugMode;
        nativeAdShown = false;
        if(adConfig==null){
            throw new RuntimeException("Ad config cannot be null");
        }


        // Twelve slots, one each for pages 1 to 12, all rank 1, so every page with children can
        // host the native ad; pages 9 to 11 place it at position 2 and the rest at position 1.
        adItems = new ArrayList<>();
        AdSlot adSlot = new AdSlot();
        adSlot.setPage(1);
        adSlot.setAdPosition(1);
        adSlot.setRank(1);
        adSlot.setLabel("ca-app-pub-0000000000000000/0000000000");


        AdSlot adSlot2 = new AdSlot();
        adSlot2.setPage(2);
        adSlot2.setAdPosition(1);
        adSlot2.setRank(1);
        adSlot2.setLabel("ca-app-pub-0000000000000000/0000000000");

        AdSlot adSlot3 = new AdSlot();
        adSlot3.setPage(3);
        adSlot3.setAdPosition(1);
        adSlot3.setRank(1);
        adSlot3.setLabel("ca-app-pub-0000000000000000/0000000000");

        AdSlot adSlot4 = new AdSlot();
        adSlot4.setPage(4);
        adSlot4.setAdPosition(1);
        adSlot4.setRank(1);
        adSlot4.setLabel("ca-app-pub-0000000000000000/0000000000");

        AdSlot adSlot5 = new AdSlot();
        adSlot5.setPage(5);
        adSlot5.setAdPosition(1);
        adSlot5.setRank(1);
        adSlot5.setLabel("ca-app-pub-0000000000000000/0000000000");

        AdSlot adSlot6 = new AdSlot();
        adSlot6.setPage(6);
        adSlot6.setAdPosition(1);
        adSlot6.setRank(1);
        adSlot6.setLabel("ca-app-pub-0000000000000000/0000000000");

        AdSlot adSlot7 = new AdSlot();
        adSlot7.setPage(7);
        adSlot7.setAdPosition(1);
        adSlot7.setRank(1);
        adSlot7.setLabel("ca-app-pub-0000000000000000/0000000000");

        AdSlot adSlot8 = new AdSlot();
        adSlot8.setPage(8);
        adSlot8.setAdPosition(1);
        adSlot8.setRank(1);
        adSlot8.setLabel("ca-app-pub-0000000000000000/0000000000");

        AdSlot adSlot9 = new AdSlot();
        adSlot9.setPage(9);
        adSlot9.setAdPosition(2);
        adSlot9.setRank(1);
        adSlot9.setLabel("ca-app-pub-0000000000000000/0000000000");

        AdSlot adSlot10 = new AdSlot();
        adSlot10.setPage(10);
        adSlot10.setAdPosition(2);
        adSlot10.setRank(1);
        adSlot10.setLabel("ca-app-pub-0000000000000000/0000000000");

        AdSlot adSlot11 = new AdSlot();
        adSlot11.setPage(11);
        adSlot11.setAdPosition(2);
        adSlot11.setRank(1);
        adSlot11.setLabel("ca-app-pub-0000000000000000/0000000000");

        AdSlot adSlot12 = new AdSlot();
        adSlot12.setPage(12);
        adSlot12.setAdPosition(1);
        adSlot12.setRank(1);
        adSlot12.setLabel("ca-app-pub-0000000000000000/0000000000");


        // Added in page order, 1 to 12.
        adItems.add(adSlot);
        adItems.add(adSlot2);
        adItems.add(adSlot3);
        adItems.add(adSlot4);
        adItems.add(adSlot5);
        adItems.add(adSlot6);
        adItems.add(adSlot7);
        adItems.add(adSlot8);
        adItems.add(adSlot9);
        adItems.add(adSlot10);
        adItems.add(adSlot11);
        adItems.add(adSlot12);



        // Initialization runs asynchronously and the listener only logs, so nothing here waits for
        // it before ads are requested.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                Log.e("AdManager", "MobileAds onInitializationComplete");
            }
        });

    }

    /**
     * Set by the first show so that later shows are checked against clicksPerShow rather than
     * initialClicks.
     */
    private boolean interstitialShown;
    protected InterstitialAd interstitialAd;
    protected final String interstitialAdUnitId="ca-app-pub-3940256099942544/1033173712";

    /**
     * Each call does one thing: it loads an interstitial when none is held, or shows the held one
     * once enough clicks are recorded, so a call that starts a load shows nothing. Example: with
     * initialClicks 2 and clicksPerShow 4, the first show needs clickCount 2; after dismissal
     * resets the count, the next show needs 4 more clicks.
     */
    private void showAdIfReady(String adUnitId){
        if(!isEnabled()){
            return;
        }
        if(interstitialAd==null){
            loadInterstitial(adUnitId);
        }else if(!interstitialShown && clickCount >= initialClicks){

            interstitialAd.show(context);
            showCount++;
            interstitialShown = true;
        } else if(interstitialShown && clickCount >= clicksPerShow){
            interstitialAd.show(context);
            showCount++;
        }
    }

    /**
     * The request is asynchronous; on success the ad is kept and given callbacks that carry the
     * same unit id, so reloads after dismissal use it too, and on failure the field is cleared so
     * the next showAdIfReady call tries again.
     */
    private void loadInterstitial(final String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context,adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("AdManager",loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        setInterstitialCallbacks(interstitialAd, adUnitId);
                        Log.i("AdManager","onAdLoaded");
                    }
                });
    }

    protected final String nativeAdUnitId="ca-app-pub-3940256099942544/2247696110";
    private AdLoader adLoader;

    private TemplateView nativeAdView;
    private LinearLayout adContainer;
    /**
     * Loads at most one native ad for the manager and inserts it into the page's match list, or
     * moves the already loaded view into the newly bound list. Outside test mode the slot's label
     * is used as the unit id, and its adPosition is the child index for insertion.
     */
    private void loadNativeAd(final LinearLayout container, AdSlot nativeAdPage) {
        String adUnitId=null;
        if(this.testMode){
            adUnitId=nativeAdUnitId;
        }else if(nativeAdPage!=null){
            adUnitId=nativeAdPage.getLabel();
        }
        context.getResources().getDimension(R.dimen.tb_marginBottom_matchView);
        // With no slot the position stays 0, the top of the list.
        int adPosition=0;
        if(nativeAdPage!=null){
            adPosition=nativeAdPage.getAdPosition();
        }
        // Taken now, so the callback checks the position against the child count at request time,
        // not when the ad arrives.
        int childCount=container.getChildCount();
        Typeface defaultFont = themeConfig.getTypeface();
        final Map<String, Object> styles = themeConfig.getColorScheme().getValues();
        // A new load starts only when none is loaded or in flight and the page has a slot; with
        // the built-in list, that means a page numbered 1 to 12.
        if (!nativeAdShown && nativeAdView ==null && nativeAdPage!=null) {
            Log.d("AdManager","loading ad");
            // Set while the load runs too, so a page bound before it ends starts no second load.
            nativeAdShown = true;
            final int finalPosition=adPosition;
            AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
            adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull  NativeAd unifiedNativeAd){
                    // Template fonts and sizes are set first; the views below are then restyled
                    // from the theme's color scheme values.
                    TemplateStyle simpleStyles = (new TemplateStyle.Builder()).withCallToActionTypeface(defaultFont).withPrimaryTypeface(defaultFont).withSecondaryTypeface(defaultFont).withTertiaryTypeface(defaultFont).withCallToActionTextSize(16.0f).withPrimaryTextSize(14.0f).withBodyTextSize(12.0f).build();

                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflated with no parent; the addView further down attaches it to the list.
                    nativeAdView = (TemplateView) inflater.inflate(R.layout.ad_matchview, null);

                    nativeAdView.setStyles(simpleStyles);
                    nativeAdView.setNativeAd(unifiedNativeAd);
                    TextView primary = nativeAdView.findViewById(R.id.primary);

                    primary.setTypeface(defaultFont, Typeface.BOLD);
                    // Scheme values are cast directly, colors as Integer and sizes as Float in
                    // pixels, so the scheme must hold every key used in this callback.
                    primary.setTextColor((Integer) styles.get("tbColor_text_header1"));
                    primary.setTextSize(TypedValue.COMPLEX_UNIT_PX,(Float)styles.get("tbTextsize_header1"));

                    TextView secondary = nativeAdView.findViewById(R.id.secondary);
                    secondary.setTypeface(defaultFont);
                    secondary.setTextColor((Integer) styles.get("color_text_header2_mv"));
                    secondary.setTextSize(TypedValue.COMPLEX_UNIT_PX,(Float)styles.get("textsize_header3_mv"));

                    nativeAdView.findViewById(R.id.footer).setBackgroundColor((Integer)styles.get("color_header1_1_background_match"));

                    Button callToAction = nativeAdView.findViewById(R.id.cta);
                    callToAction.setBackgroundColor((Integer)styles.get("color_background_score_team_mv"));
                    callToAction.setTypeface(defaultFont, Typeface.BOLD);
                    callToAction.setTextColor((Integer) styles.get("color_text_call_to_action_ad"));
                    callToAction.setTextSize(TypedValue.COMPLEX_UNIT_PX,(Float)styles.get("tbTextsize_header1"));

                    TextView tv = nativeAdView.findViewById(R.id.adIndicator);
                    tv.setTypeface(defaultFont);

                    nativeAdView.findViewById(R.id.header1).setBackgroundColor((Integer)styles.get("color_header1_1_background_match"));
                    nativeAdView.findViewById(R.id.body).setBackgroundColor((Integer)styles.get("color_main_background_match"));
                    nativeAdView.findViewById(R.id.header2).setBackgroundColor((Integer)styles.get("color_header3_background_match"));

                    Log.d("AdManager","onUnifiedNativeAdLoaded, page: "+nativeAdPage.getPage());
                    // A position above the snapshot count falls back to the top. Example: page 9's
                    // position 2 with 3 children inserts at index 2, but with 1 child it inserts
                    // at index 0.
                    container.addView(nativeAdView,finalPosition<=childCount?finalPosition:0);
                    nativeAdShown=true;
                    adContainer=container;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Clearing the flag lets the next bound page with a slot start a fresh load.
                    nativeAdShown = false;
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(2).build()).build();
            adLoader.loadAd(new AdManagerAdRequest.Builder().build());

        }else if(nativeAdShown && nativeAdView!=null){
            adContainer.removeView(nativeAdView);
            container.addView(nativeAdView,adPosition<=container.getChildCount()?adPosition:0);
            adContainer=container;
        }
    }

    /**
     * Starts a new click cycle at zero and preloads another interstitial until showCount reaches
     * maxShows, then disables the manager so showAdIfReady returns early. Example: with maxShows
     * 3, after the third show showCount is 3 and enabled becomes false.
     */
    private void onAdDismissed(String adUnitId) {
        clickCount =0;
        if(showCount < maxShows){
            loadInterstitial(adUnitId);
        }else{
            enabled=false;
        }
    }

    /**
     * Dismissal and failure to show both go through onAdDismissed, so a show that fails still
     * leaves showCount raised and still resets the clicks.
     */
    private void setInterstitialCallbacks(InterstitialAd interstitialAd, final String adUnitId) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.");
                onAdDismissed(adUnitId);

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
                onAdDismissed(adUnitId);

            }

            // Clearing the reference on show means showAdIfReady finds no ad until the reload
            // started at dismissal completes.
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                DefaultAdManager.this.interstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }




    //exposed functions------------------------------------------

    public void destroy(){
        // Only the native ad is destroyed here; the other fields are just set to null.
        if(nativeAdView!=null){
            nativeAdView.destroyNativeAd();
        }
        interstitialAd=null;
        adLoader=null;
        adRepository=null;
        adSettings=null;

    }


    public boolean isEnabled() {
        return enabled;
    }


    /**
     * The rank defaults to 1 when no slot matches, so loadNativeAd still runs: it starts no load,
     * but a view that is already loaded is moved to the top of this page's list.
     */
    public void onPageBound(MatchPage page){
        // Matched by page number, so with the built-in list a page numbered outside 1 to 12 gets
        // no slot.
        AdSlot nativeAdPage= AdSlot.findByPage(adItems,page.getPageNumber());
        int order=1;
        if(nativeAdPage!=null){
            order=nativeAdPage.getRank();
        }
        MatchListView container=page.getMatchList();
        int childCount=container.getChildCount();
        // In test mode the fixed interstitialAdUnitId is used and pages without children trigger
        // nothing; otherwise the interstitial check runs for every page with the configured
        // adUnitId, and only the native ad needs children.
        if(testMode && childCount>0){
            showAdIfReady(interstitialAdUnitId);
            if(order==1){
                loadNativeAd(container,nativeAdPage);
            }
        }else{
            showAdIfReady(adUnitId);

            if(childCount>0 && order==1){
                loadNativeAd(container,nativeAdPage);
            }
        }
    }

    /** Puts a banner for bannerUnitId into the root's banner container. */
    public void attach(View root, String bannerUnitId) {
        // A new AdView is made on each call, so repeated calls add more banners to the same
        // container.
        AdView banner = new AdView(context);
        banner.setAdUnitId(bannerUnitId);
        ((ViewGroup) root.findViewById(R.id.banner_container)).addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Counts toward whichever threshold is current, initialClicks before the first show and
     * clicksPerShow after it.
     */
    public void recordClick(){
        clickCount++;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only read before the first interstitial is shown.
     */
    public void setInitialClicks(int initialClicks) {
        this.initialClicks = initialClicks;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId =adUnitId;
    }

    /**
     * Compared with showCount at each dismissal; with 0, the first dismissal disables the manager.
     */
    public void setMaxShows(int maxShows) {
        this.maxShows = maxShows;
    }

    /**
     * Click threshold for every show after the first.
     */
    public void setClicksPerShow(int clicksPerShow) {
        this.clicksPerShow = clicksPerShow;
    }

}
