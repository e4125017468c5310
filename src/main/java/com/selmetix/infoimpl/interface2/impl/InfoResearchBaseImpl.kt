package com.selmetix.infoimpl.interface2.impl

import com.selmetix.infoimpl.view.InfoPlayProgressView
import detail.InfoDetailView
import services.AppContextHolder
import sh.BondStockDistributionViewModel
import windinfo.android.brimelin.R

/**
 * @Description: [研报的播放] The play button of a research report's page: the report (its title and
 * abstract) is read aloud by the info voice player, and the page's player card shows it with the
 * place reached. A second press while it plays stops it and closes the card.
 */
abstract class InfoResearchBaseImpl(viewInterface: InfoDetailView) : InfoBottomBtnImpl(viewInterface) {

    init {
        bottomViewModel().viewModelId = "research_play"
        bottomViewModel().buttonIconRes = R.drawable.play_turnon
        bottomViewModel().buttonTextRes = R.string.info_btn_play
    }

    /** Whether the report may be played; a page that checks the reader's rights overrides it. */
    open fun checkCanPlay(): Boolean = true

    /** The page's player card, which shows the report being read. */
    fun playerView(): InfoPlayProgressView? = viewInterface().getHostActivity().findViewById(R.id.info_play_view)

    override fun onButtonClick() {
        val view = playerView() ?: return
        val player = AppContextHolder.getService(BondStockDistributionViewModel::class.java) ?: return
        if (player.isPlaying) {
            player.togglePlay()
            view.hide()
            return
        }
        if (!checkCanPlay()) {
            return
        }
        val model = viewInterface().getInfoModel() ?: return
        view.setInfoModel(model, true)
        view.show()
        player.setInfoModel(model)
        player.startPlay()
    }
}
