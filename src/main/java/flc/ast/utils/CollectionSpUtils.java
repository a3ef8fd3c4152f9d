/*
 * Persists eleven lists of records in one named SharedPreferences store, serialising each list to
 * a JSON string with Gson under its own fixed key. Each getter reads its key and parses the text
 * back into a typed list. Each setter replaces the whole stored string, so updating one entry
 * means reading the list, changing it and writing all of it back. Lists for albums, sent items and
 * received items never share a key, and no accessor touches another list's key.
 */
package flc.ast.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import flc.ast.bean.MyAlbumBean;
import flc.ast.bean.TransferRecordBean;

import java.util.List;

/**
 * Collection SP utils
 *
 */
public class CollectionSpUtils {
    /**
     * This is one SPUtils handle for the store named appCollSp, created when the class loads and
     * shared by all accessors. Renaming the store or any key below leaves previously saved lists
     * unreachable.
     */
    public static final SPUtils sp = SPUtils.getInstance("appCollSp");

    public static List<MyAlbumBean> getAlbumList() {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds MyAlbumBean objects rather than generic maps. An empty string is passed as the
        // default when the key has never been written.
        return GsonUtils.fromJson(sp.getString("key_album_list", ""), new TypeToken<List<MyAlbumBean>>() {
        }.getType());
    }

    public static void setAlbumList(List<MyAlbumBean> list) {
        // This overwrites the entire stored list. If two callers each read, modify and write
        // concurrently, one can lose the other's changes.
        sp.put("key_album_list", GsonUtils.toJson(list));
    }

    /**
     * The five sent lists share TransferRecordBean as their element type but keep one key per kind
     * (pictures, videos, audio, contacts and apps), so each kind is stored and replaced
     * independently.
     */
    public static List<TransferRecordBean> getTransferPicList() {
        return GsonUtils.fromJson(sp.getString("key_transfer_pic_list", ""), new TypeToken<List<TransferRecordBean>>() {
        }.getType());
    }

    public static void setTransferPicList(List<TransferRecordBean> list) {
        sp.put("key_transfer_pic_list", GsonUtils.toJson(list));
    }

    public static List<TransferRecordBean> getTransferVideoList() {
        return GsonUtils.fromJson(sp.getString("key_transfer_video_list", ""), new TypeToken<List<TransferRecordBean>>() {
        }.getType());
    }

    public static void setTransferVideoList(List<TransferRecordBean> list) {
        sp.put("key_transfer_video_list", GsonUtils.toJson(list));
    }

    public static List<TransferRecordBean> getTransferAudioList() {
        return GsonUtils.fromJson(sp.getString("key_transfer_audio_list", ""), new TypeToken<List<TransferRecordBean>>() {
        }.getType());
    }

    public static void setTransferAudioList(List<TransferRecordBean> list) {
        sp.put("key_transfer_audio_list", GsonUtils.toJson(list));
    }

    public static List<TransferRecordBean> getTransferContactsList() {
        return GsonUtils.fromJson(sp.getString("key_transfer_contacts_list", ""), new TypeToken<List<TransferRecordBean>>() {
        }.getType());
    }

    public static void setTransferContactsList(List<TransferRecordBean> list) {
        sp.put("key_transfer_contacts_list", GsonUtils.toJson(list));
    }

    public static List<TransferRecordBean> getTransferAppList() {
        return GsonUtils.fromJson(sp.getString("key_transfer_app_list", ""), new TypeToken<List<TransferRecordBean>>() {
        }.getType());
    }

    public static void setTransferAppList(List<TransferRecordBean> list) {
        sp.put("key_transfer_app_list", GsonUtils.toJson(list));
    }

    /**
     * The received lists mirror the sent ones with receive-prefixed keys, which keeps incoming
     * records apart from outgoing ones of the same kind.
     */
    public static List<TransferRecordBean> getReceivePicList() {
        return GsonUtils.fromJson(sp.getString("key_receive_pic_list", ""), new TypeToken<List<TransferRecordBean>>() {
        }.getType());
    }

    public static void setReceivePicList(List<TransferRecordBean> list) {
        sp.put("key_receive_pic_list", GsonUtils.toJson(list));
    }

    public static List<TransferRecordBean> getReceiveVideoList() {
        return GsonUtils.fromJson(sp.getString("key_receive_video_list", ""), new TypeToken<List<TransferRecordBean>>() {
        }.getType());
    }

    public static void setReceiveVideoList(List<TransferRecordBean> list) {
        sp.put("key_receive_video_list", GsonUtils.toJson(list));
    }

    public static List<TransferRecordBean> getReceiveAudioList() {
        return GsonUtils.fromJson(sp.getString("key_receive_audio_list", ""), new TypeToken<List<TransferRecordBean>>() {
        }.getType());
    }

    public static void setReceiveAudioList(List<TransferRecordBean> list) {
        sp.put("key_receive_audio_list", GsonUtils.toJson(list));
    }

    public static List<TransferRecordBean> getReceiveContactsList() {
        return GsonUtils.fromJson(sp.getString("key_receive_contacts_list", ""), new TypeToken<List<TransferRecordBean>>() {
        }.getType());
    }

    public static void setReceiveContactsList(List<TransferRecordBean> list) {
        sp.put("key_receive_contacts_list", GsonUtils.toJson(list));
    }

    public static List<TransferRecordBean> getReceiveAppList() {
        return GsonUtils.fromJson(sp.getString("key_receive_app_list", ""), new TypeToken<List<TransferRecordBean>>() {
        }.getType());
    }

    public static void setReceiveAppList(List<TransferRecordBean> list) {
        sp.put("key_receive_app_list", GsonUtils.toJson(list));
    }
}
