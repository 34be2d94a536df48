/*
 * Holds one text's title, author, preview and detail sections, and can be passed between screens
 * as a Parcelable. Setters trim their input and the preview setter caps it at 20 characters, while
 * the title and author getters cut any stored value longer than 20 characters and keep the cut
 * value. equals and hashCode use only the capped title, so sets treat entries with equal titles as
 * one. Values restored from a Parcel bypass the setters and keep exactly what was written.
 */
package com.dalribex.wenyanwen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuoShiEntity implements Parcelable {
    private int id;
    private String gushi_title;//标题
    private String gushi_author;//作者信息
    private String gushi_preview;//预览
    private String gushi_zhengwen;//正文
    private String gushi_zhushi;//注释
    private String gushi_yiwen;//译文
    private String gushi_shangxi;//赏析
    private String gushi_zuozhejianjie;//作者简介
    private String gushi_chuangzuobeijing;//创作背景

    public GuoShiEntity(){

    }

    /**
     * Assigns fields as given, with none of the trimming or 20-character caps the setters apply.
     */
    public GuoShiEntity(int id,String gushi_title, String gushi_author, String gushi_preview, String gushi_zhengwen, String gushi_zhushi, String gushi_yiwen, String gushi_shangxi, String gushi_zuozhejianjie, String gushi_chuangzuobeijing) {
        this.id=id;
        this.gushi_title = gushi_title;
        this.gushi_author = gushi_author;
        this.gushi_preview = gushi_preview;
        this.gushi_zhengwen = gushi_zhengwen;
        this.gushi_zhushi = gushi_zhushi;
        this.gushi_yiwen = gushi_yiwen;
        this.gushi_shangxi = gushi_shangxi;
        this.gushi_zuozhejianjie = gushi_zuozhejianjie;
        this.gushi_chuangzuobeijing = gushi_chuangzuobeijing;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGushi_zhengwen() {
        return gushi_zhengwen;
    }

    public void setGushi_zhengwen(String gushi_zhengwen) {
        // Each setter calls trim, so its argument must not be null.
        this.gushi_zhengwen = gushi_zhengwen.trim();
    }

    public String getGushi_zhushi() {
        // Trimmed on every read, unlike getGushi_zhengwen, which returns the stored value as is.
        return gushi_zhushi.trim();
    }

    public void setGushi_zhushi(String gushi_zhushi) {
        this.gushi_zhushi = gushi_zhushi.trim();
    }

    public String getGushi_yiwen() {
        return gushi_yiwen;
    }

    public void setGushi_yiwen(String gushi_yiwen) {
        this.gushi_yiwen = gushi_yiwen.trim();
    }

    public String getGushi_shangxi() {
        return gushi_shangxi;
    }

    public void setGushi_shangxi(String gushi_shangxi) {
        this.gushi_shangxi = gushi_shangxi.trim();
    }

    public String getGushi_zuozhejianjie() {
        return gushi_zuozhejianjie;
    }

    public void setGushi_zuozhejianjie(String gushi_zuozhejianjie) {
        this.gushi_zuozhejianjie = gushi_zuozhejianjie.trim();
    }

    public String getGushi_chuangzuobeijing() {
        return gushi_chuangzuobeijing.trim();
    }

    public void setGushi_chuangzuobeijing(String gushi_chuangzuobeijing) {
        this.gushi_chuangzuobeijing = gushi_chuangzuobeijing.trim();
    }


    /**
     * A 25-character title is cut to its first 20 characters and stored, so later calls return the
     * same 20; a title of 20 or fewer trimmed characters is returned as stored, untrimmed.
     */
    public String getGushi_title() {
        if (gushi_title.trim().length() > 20) {
            gushi_title = gushi_title.trim().substring(0, 20);
        }
        return gushi_title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GuoShiEntity)) return false;

        GuoShiEntity that = (GuoShiEntity) o;

        // Two titles that differ only after their 20th character compare equal here.
        return getGushi_title().equals(that.getGushi_title());

    }

    @Override
    public int hashCode() {
        // Uses the same capped title as equals, keeping the two consistent for HashSet.
        return getGushi_title().hashCode();
    }

    public void setGushi_title(String gushi_title) {
        this.gushi_title = gushi_title.trim();
    }

    public String getGushi_author() {
        if (gushi_author.trim().length() > 20) {
            gushi_author = gushi_author.trim().substring(0, 20);
        }
        return gushi_author;
    }

    public void setGushi_author(String gushi_author) {
        this.gushi_author = gushi_author.trim();
    }

    public String getGushi_preview() {
        return gushi_preview;
    }

    public void setGushi_preview(String gushi_preview) {
        // For example, a 30-character preview is stored as its first 20 characters after trimming.
        if (gushi_preview.trim().length() > 20) {
            this.gushi_preview = gushi_preview.trim().substring(0, 20);
        } else {
            this.gushi_preview = gushi_preview.trim();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.gushi_title);
        dest.writeString(this.gushi_author);
        dest.writeString(this.gushi_preview);
        dest.writeString(this.gushi_zhengwen);
        dest.writeString(this.gushi_zhushi);
        dest.writeString(this.gushi_yiwen);
        dest.writeString(this.gushi_shangxi);
        dest.writeString(this.gushi_zuozhejianjie);
        dest.writeString(this.gushi_chuangzuobeijing);
    }

    protected GuoShiEntity(Parcel in) {
        this.id = in.readInt();
        this.gushi_title = in.readString();
        this.gushi_author = in.readString();
        this.gushi_preview = in.readString();
        this.gushi_zhengwen = in.readString();
        this.gushi_zhushi = in.readString();
        this.gushi_yiwen = in.readString();
        this.gushi_shangxi = in.readString();
        this.gushi_zuozhejianjie = in.readString();
        this.gushi_chuangzuobeijing = in.readString();
    }

    /**
     * Android uses this to rebuild the entity on the receiving side, for example when
     * ContentActivity reads the "data" extra.
     */
    public static final Parcelable.Creator<GuoShiEntity> CREATOR = new Parcelable.Creator<GuoShiEntity>() {
        @Override
        public GuoShiEntity createFromParcel(Parcel source) {
            return new GuoShiEntity(source);
        }

        @Override
        public GuoShiEntity[] newArray(int size) {
            return new GuoShiEntity[size];
        }
    };


}
