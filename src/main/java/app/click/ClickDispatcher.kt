package app.click

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity
import org.pelsatra.rss.ui.info.InfoActivity
import org.pelsatra.rss.ui.main.MainActivity
import org.pelsatra.rss.ui.qrcode.ActivityQRCode
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity
import org.pelsatra.rss.ui.walkthrough.WalkthroughActivity
import app.adapter2.ArticlePageAdapter
import app.dao.NewsRepository
import app.detail.holder.CardKolomHolder
import app.detail.holder.RelatedVideoHolder
import app.detail.holder.VideoCoverHolder
import app.feed.ChannelFragment
import app.feed.ChannelSectionCallback
import app.ui.panel.IndexShortFragment
import app.channel.ChannelTabsFragment
import app.dialog.ItemViewHolder
import app.dialog.MpcLoginHolder
import app.services.MoreViewHolder
import app.beltalix.FloatingBreakingNewsFragment
import app.base.PermissionDialogCallback
import app.shorts.ShortsFragment2
import app.ui.dialog.ActionSheet
import app.ui.dialog.CardDialogFragment
import app.ui.dialog.OptionsSheet
import app.ui.dialog.TitleSheet
import app.ui.event.EventDetailFragment
import app.holder.ToggleController
import androidx.core.content.ContextCompat

/**
 * Shared click listener; [kind] selects the handler that runs for [target].
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (kind) {
            1 -> {
                val v = target as ArticlePageAdapter
                v.appendPage(v.pageIndex + 1)
            }

            2 -> {
                val v = target as RelatedVideoHolder
                val binding = v.binding
                binding.titleVideo.setBackgroundColor(
                    ContextCompat.getColor(
                        v.itemView.context, R.color.video_tab_indicator
                    )
                )
                binding.fullscreen.setBackgroundColor(0)
                val allVideoColor = ContextCompat.getColor(v.itemView.context, R.color.video_tab_selected_text)
                (binding.txtAllVideo as AppCompatButton).setTextColor(allVideoColor)
                val relatedVideoColor = ContextCompat.getColor(v.itemView.context, R.color.video_tab_unselected_text)
                (binding.txtRelatedVideo as AppCompatButton).setTextColor(relatedVideoColor)
                val data = v.data
                data.listVideoRecommendation?.let {
                    val adapter = v.adapter
                    adapter.videos = it
                    adapter.position = 2
                    adapter.notifyDataSetChanged()
                }
                v.listener.onRecommendationTabSelected()
            }

            3 -> {
                val v = target as CardKolomHolder
                v.listener.onKolomClicked()
            }

            4 -> {
                val v = target as VideoCoverHolder
                val duration = if (v.playerHelper?.currentPlayer != null)
                    v.playerHelper?.currentPlayer!!.currentPosition
                else
                    0L
                val torch = v.videoUrl
                val videoTitle = v.data.videoTitle
                v.controlListener.onVideoClicked(duration, torch, videoTitle)
            }

            5 -> {
                val v = target as NativeCustomFormatAd
                v.performClick("URL")
            }

            6 -> {
                ChannelFragment.TAG
                val v = target as DatePickerDialog
                v.show()
            }

            7 -> {
                val v = target as IndexShortFragment
                val supportFragmentManager = v.requireActivity().supportFragmentManager
                supportFragmentManager.popBackStack()
            }

            8 -> {
                val v = target as ChannelTabsFragment
                v.fromTopMenu = true
            }

            9 -> {
                val v = target as ItemViewHolder
                v.itemListener.onBookmarkClicked()
            }

            10 -> {
                val v = target as ChannelSectionCallback
                val channelTabs = (v.fragment.activity as MainActivity).supportFragmentManager
                    .findFragmentByTag("b") as ChannelTabsFragment?
                if (channelTabs != null) {
                    val binding = channelTabs.binding!!
                    (binding.viewPager as ViewPager).currentItem = 1
                }
            }

            11 -> {
                val v = target as MpcLoginHolder
                v.loginListener.onRetry()
            }

            12 -> {
                val v = target as ToggleController
                v.binding.saveButton.isSelected = !v.binding.saveButton.isSelected
            }

            13 -> {
                ActivityQRCode.DEFAULT_FLAGS
                val v = target as ActivityQRCode
                if (v.fromDynamicLinks) {
                    v.startActivity(Intent(v, MainActivity::class.java))
                    v.finish()
                } else {
                    v.finish()
                }
            }

            14 -> {
                val v = target as MoreViewHolder
                v.listener.onStartEdit()
            }

            15 -> {
                val v = target as FloatingBreakingNewsFragment
                v.stopIndicatorAnimation()
                val callback = v.callback
                if (callback != null) {
                    (callback as MainActivity.BreakingNewsCallback).mainActivity.showBreakingNews(v.breakingNews)
                }
                val dismissHelp = v.dismissHelper!!
                v.view
                val breakingNews = v.breakingNews
                val playVideoAD = v.autoPlay
                val shouldLoadAds = v.presenter.preferences.prefs.sharedPreferences.getBoolean("SHOULD_SHOW_BREAKINGNEWS_FULLSCREEN_ADS", true)
                val ctx = dismissHelp.activity
                ctx.mainPresenter.dataManager.prefs.putBoolean("MAKE_BNEWS_PLAY", playVideoAD)
                ctx.mainPresenter.isBreakingNewsHidden = true
                val i = Intent(ctx, VideoFullscreenActivity::class.java)
                i.putExtra("ARG_TITLE_CHANNEL", "pelsatra_wp")
                i.putExtra("ARG_ID_CHANNEL", "2")
                i.putExtra("ARG_VIDEO_ITEM", breakingNews)
                i.putExtra("ARG_FULLSCREEN_VIDEO_TYPE", 5)
                i.putExtra("ARG_IS_AUTO_PLAY", playVideoAD)
                i.putExtra("Show Ads", shouldLoadAds)
                i.flags = 0x20000
                ctx.startActivityForResult(i, 4)
                ctx.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            16 -> {
                val v = target as ShortsFragment2
                if (!v.gestureHelper.isAdded) {
                    val args = Bundle().apply {
                        putParcelable("key_data_article", v.rssItem)
                        putBoolean("key_is_from_shorts", true)
                    }
                    val f = v.gestureHelper
                    f.arguments = args
                    f.dismissListener = v
                    f.show(v.childFragmentManager, "comment_bottom_sheet")
                    val player = v.player
                    player?.playWhenReady = false
                }
            }

            17 -> {
                val v = target as CardDialogFragment
                v.dismiss()
                val parent = (v.listener as PermissionDialogCallback).activity
                parent.presenter.googleAnalyticsHelper.sendEvent(parent, "Push Notification", "Click Close", "Popup Notifikasi")
                parent.presenter.settings.preferencesHelper.putInt(0, "notification_page_count_trigger")
                parent.presenter.rescheduleReminder()
            }

            18 -> {
                (target as TitleSheet).dismiss()
            }

            19 -> {
                val v = target as ActionSheet
                v.listener?.onActionClicked()
                v.dismiss()
            }

            20 -> {
                val v = target as OptionsSheet
                v.listener?.onSecondOption()
                v.dismiss()
            }

            21 -> {
                val v = target as VideoFullscreenActivity
                if (v.mPlayer.player != null && v.mPlayer.player!!.isPlaying) {
                    if (v.mPlayer.videoType == v.mPlayer.LIVE_STREAM_TYPE || v.mPlayer.videoType == v.mPlayer.BREAKING_LIVE_TYPE) {
                        v.mPlayer.trackEvent(
                            v.mPlayer.context, v.mPlayer.analyticsCategory, "Video Pause", v.mPlayer.appendVideoBoxTitle(
                                v.mPlayer.title
                            )
                        )
                        v.mPlayer.pauseReported = true
                    }
                    if (v.mPlayer.player != null) {
                        v.mPlayer.player!!.playWhenReady = false
                    }
                } else if (v.mPlayer.player != null) {
                    v.mPlayer.player!!.playWhenReady = true
                }
            }

            22 -> {
                val v = target as WalkthroughActivity
                v.mPresenter.newsRepository.prefs.putInt(1, "onboarding_version")
                v.startActivity(Intent(v, MainActivity::class.java))
                v.finish()
            }

            23 -> {
                DetikFeatureDetailActivity.DEFAULT_VALUE
                val v = target as DetikFeatureDetailActivity
                v.webView?.reload()
                if (v.featureItem != null) {
                    val presenter = v.presenter
                    val title = v.featureItem!!.title
                    presenter.trackEvent("tap refresh", title ?: "")
                }
            }

            24 -> {
                val v = target as EventDetailFragment
                if (v.binding!!.errorView.maxLines == 2) {
                    v.binding!!.avatarView.setImageDrawable(
                        ContextCompat.getDrawable(v.requireContext(), R.drawable.ic_tv_collapse)
                    )
                    v.binding!!.errorView.maxLines = Int.MAX_VALUE
                } else {
                    v.binding!!.avatarView.setImageDrawable(
                        ContextCompat.getDrawable(v.requireContext(), R.drawable.ic_tv_expand)
                    )
                    v.binding!!.errorView.maxLines = 2
                }
                if (v.isLive) {
                    v.presenter.trackEvent(
                        v.requireContext(), "Detail Sedang Tayang", "Click Lihat Selengkapnya Sedang Tayang", ""
                    )
                } else {
                    v.presenter.trackEvent(
                        v.requireContext(), "Detail Acara yang Akan Datang", "Click Selengkapnya Akan Datang", ""
                    )
                }
            }

            25 -> {
                val v = target as InAppBrowserDetikActivity
                if (v.fromDynamicLink) {
                    v.startActivity(Intent(v, MainActivity::class.java))
                    v.finish()
                } else {
                    v.finish()
                }
            }

            26 -> {
                InfoActivity.defaultValue
                val activity = target as InfoActivity
                val type = activity.contentType
                if (type >= 10) {
                    val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val token = activity.getPresenter().dataHolder.getFcmRegistrationId()
                    val uuid = Settings.Secure.getString(activity.contentResolver, "android_id")
                    val source1 = activity.getPresenter().preferenceStore.sharedPreferences.getString("source_recommendation_wp", "")
                    val source2 = activity.getPresenter().preferenceStore.sharedPreferences.getString("source_recommendation_index", "")
                    val source3 = activity.getPresenter().preferenceStore.sharedPreferences.getString("source_recommendation_detail", "")
                    val s = ("\n" + "                    TOKEN :\n" + "                    $token\n" + "                    UUID/DEVICE_VENDOR_ID :\n" + "                    $uuid\n" + "                    SOURCE_REKOMENDASI :\n" + "                    $source1 - $source2 - $source3" + "\n                ").trimIndent()
                    val clip = ClipData.newPlainText("label", s)
                    cm.setPrimaryClip(clip)
                    val vibrator = if (Build.VERSION.SDK_INT >= 31) {
                        (activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator!!
                    } else {
                        activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }
                    vibrator.vibrate(1000L)
                    activity.contentType = 1
                }
                activity.contentType++
            }

            else -> {
                MainActivity.DEFAULT_INDEX
                (target as Dialog).dismiss()
            }
        }
    }
}
