/*
 * Acts as a multipurpose holder whose two untyped slots, store and manager, are read according to
 * kind, and each method casts them back for its own kind. The kind-7 constructor pairs a Context
 * with a repository, so the registration methods can read and write that repository's preferences.
 * The kind-11 constructor points store at a JSON error log that saveJsonList rewrites. The int
 * constructor makes either a pair-like value (kind 10) or a byte buffer with a data stream over
 * it, and inflate builds kind 6 from a layout. Calling a method on a holder of another kind fails
 * at a cast or a null dereference.
 */
package app.databinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import app.dao.NewsRepository;
import app.util3.AppUtils;

import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Holds two objects whose meaning depends on kind: a view binding root and
 * its child, the stored FCM registration data, an error log file, a pair
 * or a buffered data output stream.
 */

public final class DataHolder implements ViewBinding {
    /**
     * Final, so a holder never changes role after construction; the equals, hashCode, toString and
     * getRoot switches all branch on it.
     */
    public final int kind;
    public Object store;
    /**
     * Not final, because saveJsonList replaces it with the FileWriter it opens.
     */
    public Object manager;

    public DataHolder(Object left, Object right, int x){
        kind = x;
        store = left;
        manager = right;
    }

    public DataHolder(Context context, NewsRepository mDataManager){
        this.kind = 7;
        this.store = context;
        this.manager = mDataManager;
    }

    @NonNull
    public static DataHolder inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent)
    {
        // Inflated without attaching, so parent only supplies layout parameters and the caller
        // adds the root itself.
        View root = inflater.inflate(2131558765, parent, false);
        int i = 2131363333;
        DetikTextView dtt = (DetikTextView)
                ViewBindings.findChildViewById(root, i);

        // The result is kind 6, with the root LinearLayout in store and the text view in manager.
        // getRoot has no case 6 and falls to its default branch, which casts store to
        // LinearLayout.
        if(dtt != null)
            return new DataHolder((LinearLayout) root, dtt,6);

        // Reached only when the required child is absent; the resource name makes the message
        // identify the missing view.
        String rn = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(rn));
    }

    public String getFcmRegistrationId(){
        SharedPreferences prefs = ((NewsRepository)manager).prefs.prefs;
        // A missing key reads as "", and TextUtils.isEmpty treats that the same as a stored empty
        // string. Both cases return "" before the version is checked.
        String id = prefs.getString("PROPERTY_REG_ID_FCM", "");
        if(TextUtils.isEmpty(id)) return "";

        // the stored id is only valid for the app version it was saved with
        int pv = ((NewsRepository)manager).prefs.prefs.getInt("PROPERTY_APP_VERSION", Integer.MIN_VALUE);
        // The stored version defaults to Integer.MIN_VALUE when none was saved, so such an id
        // counts as stale unless getVersionCode returns that exact value. For example, an id saved
        // under version 41 with the app now at 42 gives "", and the caller has to register again.
        int cv = AppUtils.getVersionCode((Context) store);
        if(pv != cv) return "";
        return id;
    }

    /**
     * Returns the stored user id, or "" when unset. Unlike the FCM id, it has no version check.
     */
    public String getUserId(){
        SharedPreferences prefs = ((NewsRepository)manager).prefs.prefs;
        String uid = prefs.getString("PROPERTY_REG_USER_ID", "");
        if(TextUtils.isEmpty(uid)) return "";
        return uid;
    }

    /**
     * Saves the id together with the current version code, so getFcmRegistrationId accepts it
     * until the version code changes. putInt takes the value first and the key second, the reverse
     * of putString.
     */
    public void saveFcmRegistrationId(String id){
        int cv = AppUtils.getVersionCode((Context) store);
        ((NewsRepository)manager).prefs.putString("PROPERTY_REG_ID_FCM", id);
        ((NewsRepository)manager).prefs.putInt(cv,"PROPERTY_APP_VERSION");
    }

    public void saveUserId(String id){
        ((NewsRepository)manager).prefs.putString("PROPERTY_REG_USER_ID", id);
    }

    /**
     * Kind 10 starts as an empty pair; any other kind gets a data output stream
     * writing into a byte buffer.
     */

    public DataHolder(int x){
        this.kind = x;
        // Kind 10 leaves both slots null, so it equals another empty pair. Any other kind gets a
        // ByteArrayOutputStream with an initial capacity of 512 that grows as needed. Bytes
        // written through the DataOutputStream in manager can then be read back from store.
        this.store = x == 10 ? null : new ByteArrayOutputStream(512);
        this.manager = x == 10 ? null : new DataOutputStream((ByteArrayOutputStream)this.store);
    }

    @Override
    public boolean equals(Object obj) {
        switch (this.kind){
            case 10:{
                // For kind 10, equality is null-safe, field by field, against another kind-10
                // holder or a Pair's first and second. Other kinds keep identity equality.
                if (obj instanceof DataHolder && ((DataHolder)obj).kind == 10) {
                    DataHolder o = (DataHolder)obj;
                    return (o.store == this.store || (o.store != null && o.store.equals(this.store)))
                            && (o.manager == this.manager || (o.manager != null && o.manager.equals(this.manager)));
                }
                if (!(obj instanceof Pair))
                    return false;
                Pair other = (Pair)obj;
                return (other.first == this.store || (other.first != null && other.first.equals(this.store)))
                        && (other.second == this.manager || (other.second != null && other.second.equals(this.manager)));
            }
            default: return super.equals(obj);

        }

    }

    @Override
    public int hashCode() {
        switch (this.kind){
            case 10: {
                // XORs the two element hashes, using 0 for null, to mirror the element-by-element
                // comparison in equals. Equal kind-10 holders therefore hash alike, and two nulls
                // give 0.
                int hash = (this.store == null ? 0 : this.store.hashCode());
                hash ^= (this.manager == null ? 0 : this.manager.hashCode());
                return hash;
            }
            default: return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.kind){
            case 10: {
                // Prints in the form Pair{a b}. For example, store "x" with manager 3 gives Pair{x
                // 3}, and a null element prints as null.
                StringBuilder bd = new StringBuilder().append("Pair{").append(this.store).append(" ");
                bd.append(this.manager).append("}");
                return bd.toString();}
            default: return super.toString();
        }

    }

    public void saveJsonList(ArrayList data){
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // Requires the kind-11 constructor, because store must be a File; on any other holder this
        // cast fails.
        File f = (File)store;
        // Deleting and recreating the file means each call replaces its whole content with just
        // this list.
        if(f.exists()) f.delete();
        try {
            f.createNewFile();
            // The writer is kept in manager. Closing the BufferedWriter in finally also closes
            // this FileWriter, even when write throws.
            manager = new FileWriter(f.getAbsoluteFile());
            BufferedWriter writer = new BufferedWriter((FileWriter)manager);
            try {
                writer.write(json);
            } finally {
                writer.close();
            }
        } catch (Exception e){}
    }

    public DataHolder(Context context){
        this.kind = 11;
        // If getExternalFilesDir returns null, File treats the parent as absent and the path is
        // just the relative name. manager stays null until saveJsonList runs.
        this.store = new File(context.getExternalFilesDir(null), "errorlog.json");
    }

    @NonNull
    @Override
    public View getRoot() {
        // Kinds 0 to 5 cast store to the layout class their binding used, and kind 6 or any other
        // kind expects a LinearLayout. A holder whose store is not that view throws
        // ClassCastException here.
        switch (this.kind) {
            case 0: return (ConstraintLayout)store;
            case 1: return (ConstraintLayout)store;
            case 2: return (RelativeLayout)store;
            case 3: return (LinearLayout)store;
            case 4: return (LinearLayout)store;
            case 5: return (LinearLayout)store;
            default: return (LinearLayout)store;
        }
    }
}
