package app.newsdetail.web;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The pager's page for an article that is not loaded yet: it shows a progress bar until the pager
 * opens the article and puts the article's own page in its place.
 */
public class WebArticleFragment extends Fragment {

    /**
     * The pager that holds this page: told when the page becomes the current one, so it opens the
     * page's article.
     */
    public interface WebArticleListener {
        void onPageChanged(int position);
    }

    public WebArticleListener listener;

    public static WebArticleFragment newInstance(int position) {
        WebArticleFragment fragment = new WebArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_ARTICLE_POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(new ProgressBar(inflater.getContext()),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes only its current page.
        if (listener != null) {
            listener.onPageChanged(requireArguments().getInt("ARG_ARTICLE_POSITION"));
        }
    }
}
