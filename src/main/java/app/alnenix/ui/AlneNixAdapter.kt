/*
 * Lists exam standings with a native ad row after every six standings. getItemViewType and
 * getItemCount lay out the rows, and onBindViewHolder maps each standing row back to its index in
 * mStandings before bindStandingRow fills it in. The user's rank, read from AppSharedPref once
 * when the adapter is built, picks the row that is highlighted and labelled "You". Avatar colors
 * come from a seeded random pick driven by a counter that changes on every standing bind.
 */
package app.alnenix.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.preferences.AppSharedPref
import app.utils.ImageLoader
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.pojo.Standing
import com.sollazo.live_exam.view.NativeAdViewAlneNix
import kotlin.random.Random

class AlneNixAdapter(
    private val mStandings: List<Standing>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Eight avatar backgrounds; the list must keep 8 entries because onBindViewHolder picks an
     * index with nextInt(8).
     */
    private val colors = arrayListOf<ColorStateList?>(
        ContextCompat.getColorStateList(context, R.color.colorHomeUserDetailsBG),
        ContextCompat.getColorStateList(context, R.color.colorToolbar),
        ContextCompat.getColorStateList(context, R.color.gplus_color_1),
        ContextCompat.getColorStateList(context, R.color.gplus_color_2),
        ContextCompat.getColorStateList(context, R.color.gplus_color_4),
        ContextCompat.getColorStateList(context, R.color.color_bg_archive),
        ContextCompat.getColorStateList(context, R.color.gradient_start_color),
        ContextCompat.getColorStateList(context, R.color.color_archive_bg_end)
    )

    private var appSharedPref = AppSharedPref(context)
    /**
     * Copied once here, so the later writes of 0 to the preference do not change it, and the
     * highlighted row stays highlighted when it is bound again.
     */
    private val selfPosition = appSharedPref.selfPosition
    private var randomIndex = 0

    /**
     * Goes 1 to 7, then back to 0, once per standing bind, so a row's avatar color depends on bind
     * order rather than on the row.
     */
    private var counter = 0

    override fun getItemViewType(position: Int): Int {
        // Positions 6, 13, 20 and so on, where position + 1 is a multiple of 7, are ads.
        return if ((position + 1) % 7 == 0) {
            // Ad position
            0
        } else {
            // Standing position
            1
        }
    }

    override fun getItemCount(): Int {
        // Adds one ad row per six standings. For example, 12 standings give 14 rows with ads at 6
        // and 13, and 101 standings give 117 rows with 16 ads.
        return if (mStandings.isNotEmpty()) mStandings.size + (mStandings.size / 6) else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_view_merit_list, parent, false)
                val nativeAdView: NativeAdViewAlneNix = view.findViewById(R.id.view_native_ad_merit_list)
                NativeAdViewHolder(nativeAdView)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_merit, parent, false)
                MeritViewHolder(view)
            }
        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != 0) {
            if (holder is MeritViewHolder) {
                if (counter < 7) counter++
                else counter = 0
                // Subtracts the ad rows above this one. Row 8 has one ad before it (9 / 7 = 1), so
                // it shows standing 7.
                val newPosition = position - (position + 1) / 7
                // A generator seeded with the same counter gives the same result, so each of the 8
                // counter values always maps to one color index from 0 to 7.
                randomIndex = Random(counter).nextInt(8)

                // With exactly 101 standings, the last one is shown as the user: it is
                // highlighted, named "You" and ranked at selfPosition instead of 101, but it keeps
                // that entry's marks, reward and avatar.
                if (mStandings.size == 101 && newPosition == mStandings.size - 1) {
                    holder.meritLayout.background = ContextCompat.getDrawable(context, R.color.colorAccent)
                    appSharedPref.selfPosition = 0
                    holder.userNameText.text = "You"
                    bindStandingRow(selfPosition, holder, newPosition, randomIndex)
                } else {
                    // Rank is the index plus one, so a stored rank of 5 highlights index 4.
                    if (newPosition + 1 == selfPosition) {
                        holder.meritLayout.background = ContextCompat.getDrawable(context, R.color.colorAccent)
                        appSharedPref.selfPosition = 0
                        holder.userNameText.text = "You"
                    } else {
                        // A recycled row may carry the user's highlight; other rows are white.
                        holder.meritLayout.background = ContextCompat.getDrawable(context, R.color.white)
                        holder.userNameText.text = mStandings[newPosition].name
                    }
                    bindStandingRow(newPosition + 1, holder, newPosition, randomIndex)
                }
            }
        } else if (holder is NativeAdViewHolder) {
            // With no ads loaded, the ad view is left unbound.
            if (MyApplication.nativeAds.isNotEmpty()) {
                holder.nativeAdView.setAd(MyApplication.nativeAds.random())
            }
        }
    }

    /**
     * position is the rank shown, while standingsPosition indexes mStandings.
     */
    private fun bindStandingRow(position: Int, holder: RecyclerView.ViewHolder, standingsPosition: Int, randomPosition: Int) {
        holder as MeritViewHolder
        // Every rank fills in rank, marks, reward and avatar.
        holder.rankText.visibility = View.VISIBLE
        holder.rankImage.visibility = View.INVISIBLE
        holder.rankText.text = position.toString()
        holder.correctText.text = mStandings[standingsPosition].marks.toString()
        holder.rewardText.text = mStandings[standingsPosition].reward.toString()

        // Without an image, a colored card shows the name's first letter; with one, Glide loads
        // it. Each branch hides the other view, so a recycled row shows only one.
        if (mStandings[standingsPosition].image == null) {
            holder.userImageCard.visibility = View.VISIBLE
            holder.userImage.visibility = View.INVISIBLE
            holder.userImageCard.setCardBackgroundColor(colors[randomPosition])
            holder.imageRankText.text = mStandings[standingsPosition].name[0].toString()

        } else {
            ImageLoader.load(
                requestManager = Glide.with(context),
                view = holder.userImage,
                source = mStandings[standingsPosition].image!!,
                placeholder = R.drawable.ic_user
            )
            holder.userImage.visibility = View.VISIBLE
            holder.userImageCard.visibility = View.INVISIBLE
        }
    }

    class MeritViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rewardText: TextView = view.findViewById(R.id.rewardText)
        val correctText: TextView = view.findViewById(R.id.correctText)
        val userNameText: TextView = view.findViewById(R.id.userNameId)
        val rankImage: ImageView = view.findViewById(R.id.rankImageView)
        val rankText: TextView = view.findViewById(R.id.rankTextView)
        val userImage: ImageView = view.findViewById(R.id.userImageId)
        val meritLayout: ConstraintLayout = view.findViewById(R.id.labelMeritLayout)
        var userImageCard = view.findViewById<MaterialCardView>(R.id.userImageIdNew)
        var imageRankText = view.findViewById<TextView>(R.id.imageRankText)
    }

    /**
     * Uses the ad view's rootView, the top of the inflated native_ad_view_merit_list hierarchy, as
     * the item view.
     */
    class NativeAdViewHolder(adView: NativeAdViewAlneNix) : RecyclerView.ViewHolder(adView.rootView) {
        val nativeAdView: NativeAdViewAlneNix = adView
    }


}
