/*
 * One team with names, icon paths, a position, a federation and an Android Bitmap. equals and
 * hashCode both rely only on id, so hash-based collections treat two Team objects with the same id
 * as one. findById scans a list in order. release drops the strings and recycles the bitmap, and
 * Match.release and Tournament.clear both call it.
 */
package app.match.model;

import android.graphics.Bitmap;

import java.util.List;

public class Team {
    private long id;
    private String name;
    private String resName;
    private String resShortName;
    private String icon;
    private String resIcon;
    private int position;
    private Bitmap bitmap;
    private int federation;

    /**
     * Returns the first team in list order with the given id, or null when nothing matches.
     */
    public static Team findById(long id, List<Team> list){
        for(Team team : list){
            if(team.getId() == id){
                return team;
            }
        }

        return null;
    }

    /**
     * Bitmap.recycle frees the pixel memory, so anyone still holding the same Bitmap can no longer
     * draw it. resShortName, id, position and federation are kept. A second call only sets the
     * already-null strings again.
     */
    public void release(){
        resName = null;
        resIcon = null;
        name = null;
        icon = null;
        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getPosition() {
        return position;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object object){
        if(object instanceof Team){
            Team team = (Team) object;
            return id == team.getId();

        }

        return false;
    }

    /**
     * Matches equals: two teams with id 7 are equal and produce the same hash.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    public String getResIcon() {
        return resIcon;
    }

    public String getResName() {
        return resName;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setFederation(int federation) {
        this.federation = federation;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResIcon(String resIcon) {
        this.resIcon = resIcon;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    /**
     * Prints only whether a bitmap is present, as bmIcon true or false.
     */
    @Override
    public String toString(){
        return "id: " + id +
                ", name: " + name +
                ", resName: " + resName +
                ", resShortName: " + resShortName +
                ", icon: " + icon +
                ", resIcon: " + resIcon +
                ", bmIcon: " + (bitmap != null);
    }
}
