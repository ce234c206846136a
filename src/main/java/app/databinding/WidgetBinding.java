/*
 * Serves three roles, chosen by kind. Kinds 1, 3 and 5 (and any kind passed to the general
 * constructor) are view bindings whose root is kept in host. Kind 7 is a network callback for the
 * stack widget: on a response it stores a timestamp and asks the AppWidgetManager to reload the
 * widget's list, and on completion it clears the provider's refreshing flag. Kind 6 turns Lottie
 * masks into two parallel lists of path and opacity animations. Calling getRoot on kind 6 or 7
 * fails, because their host is not a layout.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.net.ResponseCallback;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.ui.widget.StackWidgetProvider;

import retrofit2.Response;

public final class WidgetBinding implements ViewBinding, ResponseCallback {
    public final int kind;
    /**
     * Typed Object: a root layout for the view kinds, a Context for kind 7, and a list of shape
     * animations for kind 6.
     */
    public final Object host;
    public final Object payload;
    public final Object target;
    /** The keyword row's number and title (kind 1). */
    public TextView textNumber;
    public TextView textTitle;

    /**
     * The caller picks the kind, and the root must match getRoot's cast for it: LinearLayout for 0
     * to 2 and 4 to 5, ConstraintLayout for 3.
     */
    public WidgetBinding(ViewGroup parent, View progressBar, View tvTitle, int x){
        this.kind = x;
        this.host = parent;
        this.payload = progressBar;
        this.target = tvTitle;
    }

    public WidgetBinding(LinearLayout llRoot, AppCompatButton btnSubscribe, LinearLayout llSwitch){
        this.kind = 5;
        this.host = llRoot;
        // Kind 5 puts its second argument in target and its third in payload, the reverse of the
        // general constructor.
        this.target = btnSubscribe;
        this.payload = llSwitch;
    }
    @NonNull
    public static WidgetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent)
    {
        // Inflated detached, and returns kind 3 with the image view as payload and the list view
        // as target.
        View root = inflater.inflate(org.pelsatra.rss.R.layout.item_service_card_slide, parent, false);
        ConstraintLayout layout = (ConstraintLayout)root;
        int i = org.pelsatra.rss.R.id.service_card_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, i);
        if(imageView != null)
        {
            i = org.pelsatra.rss.R.id.card_linear_list;
            View t = ViewBindings.findChildViewById(root, i);
            if(t != null)
            {
                return new WidgetBinding(layout, imageView, t, 3);
            }
        }

        String rn = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(rn));
    }

    /** Inflates a keyword row (kind 1): its number and title. */
    @NonNull
    public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(org.pelsatra.rss.R.layout.item_keyword, parent, attach);
        // Uses plain findViewById with no null check, so a missing view leaves a null field
        // instead of throwing.
        TextView number = root.findViewById(org.pelsatra.rss.R.id.keyword_number);
        TextView title = root.findViewById(org.pelsatra.rss.R.id.keyword_title);
        // getRoot casts host to LinearLayout for kind 1, so the row's root has to be a
        // LinearLayout.
        WidgetBinding binding = new WidgetBinding((ViewGroup) root, number, title, 1);
        binding.textNumber = number;
        binding.textTitle = title;
        return binding;
    }

    public WidgetBinding(
            StackWidgetProvider spt,
            Context  context,
            int[] ids)
    {
        // Keeps the provider, the context and the widget ids for onResponse.
        this.kind = 7;
        this.target = spt;
        this.host = context;
        this.payload = ids;
    }

    @Override
    public void onResponse(Response response){
        Context context = (Context) host;
        DetikApp app = (DetikApp) context.getApplicationContext();
        // Stores the current time in milliseconds under key "2"; putLong takes the value before
        // the key.
        app.settings.prefs.putLong(new Date().getTime(),"2");
        // refresh the widget's list
        ((StackWidgetProvider)target).appWidgetManager.notifyAppWidgetViewDataChanged((int[])payload, org.pelsatra.rss.R.id.stackCategoryView);
    }

    /**
     * A failed request leaves the stored time and the widget data unchanged.
     */
    @Override
    public void onFailure(Throwable t){}

    @Override
    public void onComplete(){
        // Clears a static flag on the provider class, which every provider instance shares.
        StackWidgetProvider.isRefreshing = false;
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (this.kind){
            // Each cast matches the root its constructor stored, and 3 is the ConstraintLayout
            // from inflate. Kinds 6 and 7 keep a list or a Context in host, so getRoot throws
            // ClassCastException for them.
            case 0: return (LinearLayout)host;
            case 1: return (LinearLayout)host;
            case 2: return (LinearLayout)host;
            case 3: return (ConstraintLayout)host;
            case 4: return (LinearLayout)host;
            case 5: return (LinearLayout)host;
            default: return (LinearLayout)host;
        }
    }
    /*********************************************** Constructors ******************************************/
    public WidgetBinding(@NonNull List results) {
        // Every element must be a Mask. host and payload end up the same size and in the same
        // order as results, and an empty list gives two empty lists.
        this.kind = 6;
        // The original mask list is kept as given.
        this.target = results;

        // Both lists are presized to the mask count, so filling them in the loop does not
        // reallocate.
        this.host = new ArrayList(results.size());
        this.payload = new ArrayList(results.size());

        for (int i = 0; i < results.size(); i++){
            // A mask's path keyframes become a ShapeKeyframeAnimation, and its opacity becomes an
            // animation through createAnimation.
            AnimatableShapeValue block = ((Mask) results.get(i)).getMaskPath();
            ((ArrayList)this.host).add(new ShapeKeyframeAnimation((List) block.getKeyframes()));
            AnimatableIntegerValue keyframeAnimation = ((Mask) results.get(i)).getOpacity();
            ((ArrayList)this.payload).add(keyframeAnimation.createAnimation());
        }
    }
}
