package com.pelbelia.main.http;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.event.IntegralEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's calls to its server (paths and parameters as stubs/server answers them). Each call
 * sends the logged-in uid where the server needs the viewer; answers come back as (code, msg).
 */
public class MainHttpUtil {

    private static final String TAG_CODE = "code";
    private static final String TAG_REGISTER = "Register";
    private static final String TAG_UPLOAD = "updateImage";
    /**
     * Both picture uploads share TAG_UPLOAD.
     */
    private static final String TAG_INSERT = "Insert";

    /** Name/value pairs (HttpClient leaves null values out). */
    private static Map<String, String> params(String... nameValues) {
        Map<String, String> map = new HashMap<>();
        // Takes whole pairs only: ("a", "1", "b") gives {a=1}; a repeated name keeps its last
        // value.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            map.put(nameValues[i], nameValues[i + 1]);
        }
        return map;
    }

    private static String uid() {
        // Read on each call, not kept, so a request sent after login carries the new uid.
        return CommonAppConfig.getInstance().getUid();
    }

    private static void post(String path, Map<String, String> params, String tag, HttpCallback callback) {
        HttpClient.getInstance().post(path, params, tag, callback);
    }

    public static void login(String userName, String passWord, HttpCallback callback) {
        post("/app/login", params("userName", userName, "passWord", passWord), null, callback);
    }

    public static void Register(String userName, String passWord, String email, String name, String province,
                                String city, String district, String street, String phone, String yzm,
                                HttpCallback callback) {
        // Every argument is a String, so a swapped pair compiles; the server names here must line
        // up with the argument order.
        post("/app/register", params("userName", userName, "passWord", passWord, "email", email, "name", name,
                "province", province, "city", city, "district", district, "street", street, "phone", phone,
                "yzm", yzm), TAG_REGISTER, callback);
    }

    /** 1: LoginEvent JSON of that user. */
    public static void getPersonal(String userid, HttpCallback callback) {
        post("/app/personal", params("userid", userid), null, callback);
    }

    /** Asks the server to text the code to the phone. */
    public static void getSmmsend(String phone, String code, HttpCallback callback) {
        post("/app/sms", params("phone", phone, "code", code), TAG_CODE, callback);
    }

    public static void getForGetPass(String phone, String passWord, HttpCallback callback) {
        post("/app/forgetPass", params("phone", phone, "passWord", passWord), null, callback);
    }

    /** 1: HomeBean JSON; the nearby part follows the app's current city. */
    public static void getHome(HttpCallback callback) {
        // With no city known, the city pair is left out.
        post("/app/home", params("uid", uid(), "city", CommonAppConfig.getInstance().getCity()), null, callback);
    }

    /** Listings of one class, page p (from 1, 10 a page). */
    public static void getLableMsg(String classid, int p, HttpCallback callback) {
        // Page 3 asks for items 21 to 30.
        post("/app/list", params("classid", classid, "p", String.valueOf(p)), null, callback);
    }

    /** Listings in the city (or the user's own city when none is given). */
    public static void getNearby(String city, int p, HttpCallback callback) {
        post("/app/nearby", params("uid", uid(), "city", city, "p", String.valueOf(p)), null, callback);
    }

    /** name may start with a type word (求购, 供应, ...), which picks the class. */
    public static void search(String city, String name, int p, HttpCallback callback) {
        // The type word stays inside name; nothing here splits it off.
        post("/app/search", params("uid", uid(), "city", city, "name", name, "p", String.valueOf(p)), null, callback);
    }

    /** 1: DealBean JSON; 0 not logged in; 5 no points left or no such listing. */
    public static void getSupDeta(String classid, String id, HttpCallback callback) {
        post("/app/detail", params("uid", uid(), "classid", classid, "id", id), null, callback);
    }

    /** Spends one point for viewing a detail; the new balance is posted as an IntegralEvent. */
    public static void getIntegral() {
        // Takes no callback: screens learn the result only from the IntegralEvent, and any code
        // but 1 posts nothing.
        post("/app/integral", params("uid", uid()), null, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                if (code == 1) {
                    // msg is the new balance as the server sent it, still text.
                    EventBus.getDefault().post(new IntegralEvent(msg));
                }
            }
        });
    }

    /** Articles of one class (84 = news). */
    public static void getOfferLableMsg(String classid, int p, HttpCallback callback) {
        // classid is a String here, unlike insertChanpin's int.
        post("/app/offerList", params("classid", classid, "p", String.valueOf(p)), null, callback);
    }

    public static void getOfferDeta(String id, HttpCallback callback) {
        post("/app/offerDetail", params("id", id), null, callback);
    }

    /** Staff by number or name: 1 one StaffBean, 0 none. */
    public static void getStarff(String key, HttpCallback callback) {
        post("/app/staff", params("key", key), null, callback);
    }

    /** The shops this user collected. */
    public static void getColle(int p, HttpCallback callback) {
        post("/app/colle", params("uid", uid(), "p", String.valueOf(p)), null, callback);
    }

    /** This user's browse records, newest first. */
    public static void getRead(int p, HttpCallback callback) {
        post("/app/read", params("uid", uid(), "p", String.valueOf(p)), null, callback);
    }

    /** This user's own listings. */
    public static void getRelease(int p, HttpCallback callback) {
        post("/app/release", params("uid", uid(), "p", String.valueOf(p)), null, callback);
    }

    /** Removes the browse record of that listing. */
    public static void removeLable(String id, HttpCallback callback) {
        post("/app/removeRead", params("uid", uid(), "id", id), null, callback);
    }

    /** 1: {"hy": ShopVipBean, "cp": the owner's listings}; the shop id is the owner's uid. */
    public static void getShop(String spid, HttpCallback callback) {
        post("/app/shop", params("uid", uid(), "spid", spid), null, callback);
    }

    /** Collects or un-collects the shop: 1 now collected, 0 removed. */
    public static void getShopCol(String spid, HttpCallback callback) {
        // One call serves both ways; the answer code tells which way it went.
        post("/app/shopCol", params("uid", uid(), "spid", spid), null, callback);
    }

    /** Deletes a facade picture of this user's shop by its file name. */
    public static void DeleteImage(String name, HttpCallback callback) {
        post("/app/deleteImage", params("uid", uid(), "name", name), null, callback);
    }

    /** Adds a facade picture to this user's shop: 1 {"ts": message, "tpdz": the new facade list}. */
    public static void updateFacade(File file, HttpCallback callback) {
        // The picture goes under the name "file"; uid picks the shop.
        HttpClient.getInstance().upload("/app/uploadFacade", params("uid", uid()), "file", file, TAG_UPLOAD, callback);
    }

    /** Uploads one picture of a listing; the pictures of one imageId become the listing's pictures. */
    public static void uploadImage(String imageId, File file, HttpCallback callback) {
        // Every picture of one listing must carry the same imageId, and the same one goes to
        // insertChanpin.
        HttpClient.getInstance().upload("/app/uploadImage", params("uid", uid(), "imageId", imageId), "file", file,
                TAG_UPLOAD, callback);
    }

    /** Publishes a listing with the pictures uploaded under imageId. */
    public static void insertChanpin(String imageId, int classid, String uid, String zh, String title, String intro,
                                     String guige, String total, String name, String phone, String province,
                                     String city, HttpCallback callback) {
        // uid comes from the caller, not uid(). Names differ from the server's: intro is
        // smalltext, guige cpguige, total cpshuliang, name lianxiren, phone dianhua, province pro;
        // classid is sent as decimal text.
        post("/app/insert", params("imageId", imageId, "classid", String.valueOf(classid), "uid", uid, "zh", zh,
                "title", title, "smalltext", intro, "cpguige", guige, "cpshuliang", total, "lianxiren", name,
                "dianhua", phone, "pro", province, "city", city), TAG_INSERT, callback);
    }
}
