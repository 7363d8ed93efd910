/*
 * Builds a colour scheme for a named style by looking up resources by name at run time. The scheme
 * passed to setColors becomes the current one for MatchDataSource readers. Colours fall back from
 * style-specific resources to base ones, while sizes and bitmaps are the same for every style. The
 * typeface is loaded from assets on first request and then reused.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import com.mideto.fenix.championsleague.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the colour schemes ("style_1", "style_2", "style_3") from the app's resources. A style's
 * colour named "style_n_key" replaces the colour "key".
 */
public class ThemeManager implements MatchDataSource {
    /**
     * Base colour resource names; each must exist as a colour resource, since every style override
     * falls back to it.
     */
    private static final String[] COLORS = {
            "color1_background_match", "color2_background_match", "color_header1_1_background_match",
            "color_header1_2_background_match", "color_text_header1_match", "color_separator",
            "color_primary_bright", "color_text_number_h2_mv", "color_circle_number_h2_mv",
            "color_header2_background_match", "color_text_header2_mv", "color_header3_background_match",
            "color_text_header3_mv", "color_main_background_match", "color_background_score_main_match",
            "color_background_team_main_match", "color_footer1_background_match",
            "color_footer2_background_match", "color_title", "color_background_page",
            "color_background_header1_1_table", "color_background_header1_2_table",
            "color_background_header2_table", "color1_background_row_tv", "color2_background_row_tv",
            "tbColor_text_header1", "color_background_score_team_mv", "color_text_call_to_action_ad"};
    /**
     * Dimension resource names, with no per-style override.
     */
    private static final String[] SIZES = {
            "textsize_header2_mv", "textsize_header3_mv", "tb_padding_matchId_header3_mv",
            "tb_textsize_matchId_header3_mv", "textsize_title", "tbTextsize_header1"};

    private final Context context;
    private ColorScheme colors;
    private Typeface typeface;

    public ThemeManager(Context context) {
        this.context = context;
    }

    public ColorScheme getScheme(String style) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        Map<String, Object> values = new HashMap<>();
        for (String key : COLORS) {
            // For style "style_2" and key "color_title", this looks up "style_2_color_title".
            // getIdentifier returns 0 when that is absent, which selects the base colour instead.
            // If the base is missing too, the id stays 0 and getColor throws
            // Resources.NotFoundException.
            int id = resources.getIdentifier(style + "_" + key, "color", packageName);
            values.put(key, resources.getColor(id != 0 ? id : resources.getIdentifier(key, "color", packageName)));
        }
        for (String key : SIZES) {
            // getDimension gives pixels for the current display, stored as a Float.
            values.put(key, resources.getDimension(resources.getIdentifier(key, "dimen", packageName)));
        }
        // The bitmaps are decoded again on every call, so each scheme gets its own Bitmap objects.
        values.put("bitmap_arrow_up_header2", BitmapFactory.decodeResource(resources, R.drawable.arrow_up));
        values.put("bitmap_arrow_down_header2", BitmapFactory.decodeResource(resources, R.drawable.arrow_down));
        // These keys alias the bitmaps just decoded, so both names share one Bitmap object.
        values.put("bitmap_arrow_up_header_2_mv", values.get("bitmap_arrow_up_header2"));
        values.put("bitmap_arrow_down_header2_mv", values.get("bitmap_arrow_down_header2"));
        values.put("icon_padlock_main_mv", BitmapFactory.decodeResource(resources, R.drawable.padlock));
        return new ColorScheme(values);
    }

    /**
     * getScheme doesn't store its result. A scheme becomes current only through this setter, and
     * getColorScheme returns null before this is called.
     */
    public void setColors(ColorScheme colors) {
        this.colors = colors;
    }

    @Override
    public ColorScheme getColorScheme() {
        return colors;
    }

    /** The app's font, "acumin". */
    @Override
    public Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/acumin.ttf");
        }
        return typeface;
    }
}
