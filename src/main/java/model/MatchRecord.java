/*
 * A mutable team record with no validation. The five-argument constructor sets the identity fields
 * and leaves strength, iconResId, category, format and position at null or 0 until they are set.
 */
package model;

/**
 * A team picked for a custom tournament. It travels as JSON between the picker and the
 * tournament screen. Some values are written under one name and read under another, so those
 * names share a field: logo and resIcon, groupName, category and groupLabel, colorIndex and
 * format, id and position.
 */
public class MatchRecord {
    private String name;
    private String shortName;
    private String country;
    private String logo;
    private int rating;
    private int strength;
    /**
     * A resource id set from outside; it stays 0 until then.
     */
    private int iconResId;
    private String category;
    private int format;
    private int position;

    /**
     * Leaves every field at null or 0, for code that fills a record through its setters.
     */
    public MatchRecord() {
    }

    public MatchRecord(String name, String shortName, String country, String logo, int rating) {
        this.name = name;
        this.shortName = shortName;
        this.country = country;
        this.logo = logo;
        this.rating = rating;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCountry() {
        return country;
    }

    public int getRating() {
        return rating;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    /** The name of the team's icon drawable. */
    public String getLogo() {
        return logo;
    }

    public String getResIcon() {
        // Returns the same value as getLogo.
        return logo;
    }

    /**
     * Returns the short name; there is no separate field behind it.
     */
    public String getResName() {
        return shortName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGroupName(String groupName) {
        // Overwrites category: after setGroupName("A"), getCategory and getGroupLabel both return
        // "A".
        this.category = groupName;
    }

    public String getGroupLabel() {
        return category;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setColorIndex(int colorIndex) {
        // Overwrites format, so whichever of setFormat and setColorIndex runs last wins.
        this.format = colorIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getId() {
        return position;
    }

    public void setId(int id) {
        // Overwrites position: setId(7) makes getPosition return 7.
        this.position = id;
    }
}
