/*
 * Drives a full-screen news audio player with two modes: history playback of a news list, and
 * real-time playback of a column. The mode is held in playModeIndex, which is persisted and
 * decides which of two player and requester singletons getPlayer and getRequester return. onCreate
 * binds views, builds the column grid, restores the mode and speech rate, matches the launch
 * column against the topic list, wires listeners, draws the screen and then starts playback
 * through startPlayNews. User actions change the player and redraw the affected views, and the
 * player calls back through onPlayPosition, onPlayStatus and onTimeValueBack. The floating voice
 * widget is hidden while this screen works and restored when it closes or the float button is
 * pressed.
 */
package windinfo.android.bussiness.news;

import playlistener.BondStockDistributionViewModel;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actionid.ChatSendSource;

import com.selmetix.app.share.ShareChannelEnum;
import com.selmetix.base.BaseActivity;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.milerix.android.model.NewsTopicModel;

import voiceplay.ChatGroupInfoBinding;
import voiceplay.DeleteFriendRequestModel;
import voiceplay.LinkWebViewClient;
import voiceplay.MessageParser;
import voiceplay.MiddlewareResourceIds;
import voiceplay.NewsRequester;
import voiceplay.RequestInfo;
import voiceplay.SelectionMenu;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ConfigStore;
import app.config.ListUtils;
import app.config.ResourceUtils2;

import newstopic.AMTGLinkViewModel;

import share.view.SharePopupTypeEnum;

import ui.wui.weight.ImageTextView;

import themeutil.ThemeHelper;
import themeutil.ThemeUtils;

import wind.android.news.adapter.NewsPlayColumnAdapter;
import wind.android.news.model.NewsPlayColumn;
import wind.android.selfstocknews.news.model.NewsTitleData;
import wind.android.selfstocknews.news.network.NewsRequest;

import windinfo.android.bussiness.news.player.NewsPlayerManager;
import windinfo.android.f5.kline.KLineConfig;

import sharedialog.ShareDialogBuilder;

/**
 * @Description ${相当于播放界面}
 */

public class NewsPlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, BondStockDistributionViewModel {

 /**
  * Intent extra key carrying the column code to open with; initPlayColumn ignores it when
  * LAUNCH_FROM is "voice_player" and uses the code shared in ChatGroupInfoBinding instead.
  */
 public static final String CURRENT_COLUMN_CODE = "CURRENT_COLUMN_CODE";
 private static final String TAG = "NewsPlayActivity";
 private static final String FLOAT_TITLE = ResourceUtils2.getString(StringRes2.listen_live_title);
 /**
  * ConfigStore key under which the chosen mode is saved, so the next launch reopens in the same
  * mode.
  */
 private static final String CURRENT_PLAY_PATTERN = "CURRENT_PLAY_PATTERN";
 private static final int PLAY_PATTERN_HISTORY = 0;
 private static final int PLAY_PATTERN_REAL_TIME = 1;
 /**
  * Speech-rate values actually written to config and the player; PLAY_SPEED_ARRAY_NAME is parallel
  * to it, so the entry at the same index is the label shown. For example, index 1 applies 0.5 and
  * displays 1.0.
  */
 private static final List<Float> PLAY_SPEED_ARRAY_KEY = Arrays.asList(0.35F, 0.5F, 0.75F);
 private static final List<Float> PLAY_SPEED_ARRAY_NAME = Arrays.asList(0.75F, 1.0F, 1.25F);
 /**
  * Only its size is used, as the modulus that makes switchPlayPattern cycle 0, 1, 0.
  */
 private static final List<Integer> PLAY_PATTERN_ARRAY =
         Arrays.asList(PLAY_PATTERN_HISTORY, PLAY_PATTERN_REAL_TIME);
 /*播放列表*/
 private final List<NewsPlayColumn> SUPPORT_PLAY_COLUMN = new ArrayList<>(
         // ${是目前已经支持了的栏目，点开之后显示可以播放的栏目}
         Arrays.asList(new NewsPlayColumn("N11001", DrawableRes2.zhi_bo_icon),
                 new NewsPlayColumn("N11004", DrawableRes2.hong_guan_icon),
                 new NewsPlayColumn("N800301", DrawableRes2.a_gu_icon),
                 new NewsPlayColumn("N80030801", DrawableRes2.zhai_quan_icon),
                 new NewsPlayColumn("N11009", DrawableRes2.gang_gu_icon),
                 new NewsPlayColumn("N11010", DrawableRes2.mei_gu_icon),
                 new NewsPlayColumn("N800313", DrawableRes2.wai_hui_icon),
                 new NewsPlayColumn("N800310", DrawableRes2.community)));
 private NewsPlayerManager newsPlayerManager;
 private NewsPlayColumnAdapter columnAdapter;
 //播放当前列表数据
 private NewsPlayColumn currentPlayColumn;
 /**
  * Listener for the pending history request; it is cancelled before being replaced in
  * playHistoryNews and again in onDestroy, so a stale request cannot deliver into a newer one.
  */
 private LinkWebViewClient dataListener;
 /**
  * Index into the two speed lists; 1 is the default until initColumnData finds a stored rate.
  */
 private int playRateIndex = 1;
 private int playModeIndex = PLAY_PATTERN_HISTORY;

 private ImageView curColumnImage;
 private TextView curColumnText;
 private TextView playSpeedText;
 private ImageView playImageBtn;
 private ImageView playImageNext;
 private ImageView playImagePrevious;
 private TextView playPatternImage;
 private TextView curProgressText;
 private TextView totalProgressText;
 private View seekBarLayout;
 private SeekBar playSeekBar;
 private ImageTextView shareImage;
 private ImageTextView floatImage;

 /**
  * Receives history-list results from the request that playHistoryNews starts, and clears the
  * progress spinner that method shows.
  */
 private final RequestInfo.NewsDataListener newsDataListener = new RequestInfo.NewsDataListener() {
  @Override
  public void onNewsDataBack(boolean hasModule, boolean hasMore, List<?> data) {
   try {
    hideProgressMum();
    // When the result carries content, the player is sent back to item 0 so the new list plays
    // from its start; the seek is queued through post rather than run inside the callback.
    if (hasModule) {
     post(() -> {
      try {
       getPlayer().seekTo(0);
      } catch (Throwable e) {
       com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity$1", e);
      }
     });
    }
   } catch (Throwable e) {
    com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity$1", e);
   }
  }

  @Override
  public void onNewsDataError() {
   try {
    hideProgressMum();
   } catch (Throwable e) {
    com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity$1", e);
   }
  }

  @Override
  public void onShareDataNotify(List<?> data) {

  }
 };


 /**
  * After moving to the next item the buttons are redrawn at once, so the previous and next enabled
  * states follow the new index without waiting for a player callback.
  */
 private void doNextPlayNews() {
  try {
   getPlayer().playNext();
   refreshPlayButton();
   hideVoiceFloatV(true);
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 private void doPreviousPlayNews() {
  try {
   getPlayer().playPrevious();
   refreshPlayButton();
   hideVoiceFloatV(true);
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * Opens the share sheet in picture-preview style with a fixed set of five channels; no content is
  * passed here, so what is shared is left to the dialog builder.
  */
 private void doShare() {
  try {
   ShareDialogBuilder.with(this)
                     .setPopupType(SharePopupTypeEnum.PREVIEW_PICTURE_POPUPVIEW)
                     .setChannels(ShareChannelEnum.SHARE_IWIND, ShareChannelEnum.SHARE_WECHAT,
                             ShareChannelEnum.SHARE_WECHAT_MOMENTS,
                             ShareChannelEnum.SHARE_SINA_WEIBO,
                             ShareChannelEnum.SHARE_ALBUM)
                     .show();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * Looks up a grid column by exact code first, then through a two-way alias pair, so a topic
  * arriving under either "N800308" or "N80030801" still lands on the single grid entry. Returns
  * null when neither code matches.
  */
 private NewsPlayColumn findNewsPlayColumn(String code) {
  try {
   NewsPlayColumn column = findPlayColumnByCode(code);
   if (column != null) {
    return column;
   }
   // ${处理特殊的双code情况}
   Map<String, String> codeMap = new HashMap<>();
   codeMap.put("N800308", "N80030801");
   codeMap.put("N80030801", "N800308");
   String targetCode = codeMap.get(code);
   if (targetCode != null) {
    return findPlayColumnByCode(targetCode);
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
  return null;
 }

 /**
  * Linear scan of SUPPORT_PLAY_COLUMN with TextUtils.equals, so a null code matches only a column
  * whose code is also null; the first match wins.
  */
 private NewsPlayColumn findPlayColumnByCode(String code) {
  try {
   for (NewsPlayColumn cloumn : SUPPORT_PLAY_COLUMN) {
    if (TextUtils.equals(cloumn.getColumnCode(), code)) {
     return cloumn;
    }
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
  return null;
 }

 /**
  * Every player call in this class goes through here, so changing playModeIndex silently redirects
  * all of them to the other player. This is why switchPlayPattern moves the listener around the
  * index change.
  */
 private MessageParser getPlayer() {
  try {
   return playModeIndex == PLAY_PATTERN_HISTORY ? SelectionMenu.getHistoryPlayer() :
           MiddlewareResourceIds.getLivePlayer();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
  return null;
 }

 /**
  * Same mode switch as getPlayer, choosing the request source; only playLiveNews uses it, and it
  * always does so in real-time mode.
  */
 private NewsRequester getRequester() {
  try {
   return playModeIndex == PLAY_PATTERN_HISTORY ? RequestInfo.getHistoryRequester() :
           DeleteFriendRequestModel.getLiveRequester();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
  return null;
 }

 /**
  * true hides the floating voice widget while this screen shows its own controls; false restores
  * it, used when leaving through the float button or onDestroy.
  */
 private void hideVoiceFloatV(boolean isHide) {
  try {
   if (isHide) {
    ChatGroupInfoBinding.hideVoiceFloat();
   } else {
    ChatGroupInfoBinding.restoreVoiceFloat();
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * Must run before initListener, because the mode loaded here decides which player getPlayer
  * returns and therefore which one the listener is attached to.
  */
 private void initColumnData() {
  try {
   playModeIndex = ConfigStore.getInstance().getInt(CURRENT_PLAY_PATTERN, playModeIndex);
   // ${话术速度配置}
   float userSpeechRate = KLineConfig.getInstance().getConfigModel().getKeyUserSpeechRate();
   // indexOf uses exact Float equality, so a stored rate only matches when it is one of the three
   // listed values. Any other value, including a missing one, makes the else branch write back the
   // current default, 0.5 at index 1.
   int spRateIndex = PLAY_SPEED_ARRAY_KEY.indexOf(userSpeechRate);
   if (spRateIndex != -1) {
    playRateIndex = spRateIndex;
   } else {
    float defaultSpeed = PLAY_SPEED_ARRAY_KEY.get(playRateIndex);
    KLineConfig.getInstance().getConfigModel().setKeyUserSpeechRate(defaultSpeed);
   }

   List<NewsTopicModel> modelTopics = AMTGLinkViewModel.getTopicList();
   // With no topics, currentPlayColumn stays null; later refreshes skip column views and
   // startPlayNews logs and returns.
   if (ListUtils.isEmpty(modelTopics)) {
    return;
   }
   NewsTopicModel playTopic = initPlayColumn(modelTopics);
   if (playTopic == null) {
    com.selmetix.log.log1.Logger.getInstance().writeLog(TAG, "do not find topicModel");
    return;
   }
   // The launch topic matched no grid entry, so a generic-icon column is built for it and appended
   // to the end of the grid list, giving it a cell and a topic model to play.
   if (currentPlayColumn == null) {
    currentPlayColumn = new NewsPlayColumn(playTopic.getCode(), DrawableRes2.tongyong_icon);
    currentPlayColumn.setTopicModel(playTopic);
    SUPPORT_PLAY_COLUMN.add(currentPlayColumn);
   }
   // Publishes the chosen code so a later launch from the voice player can reopen the same column.
   ChatGroupInfoBinding.currentColumnCode = currentPlayColumn.getColumnCode();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * Expects initView and initRecycler to have run, since every view field and columnAdapter is
  * dereferenced here.
  */
 private void initListener() {
  try {
   playSpeedText.setOnClickListener(v -> {
    try {
     switchPlaySpeed();
    } catch (Throwable e) {
     com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
    }
   });

   playImageBtn.setOnClickListener(v -> {
    try {
     switchPlayStatus();
    } catch (Throwable e) {
     com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
    }
   });

   playImageNext.setOnClickListener(v -> {
    try {
     doNextPlayNews();
    } catch (Throwable e) {
     com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
    }
   });

   playImagePrevious.setOnClickListener(v -> {
    try {
     doPreviousPlayNews();
    } catch (Throwable e) {
     com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
    }
   });

   // Toggling the mode goes through the whole layout, not just the pattern text view.
   findViewById(ViewIds.pattern_layout).setOnClickListener(v -> {
    try {
     switchPlayPattern();
    } catch (Throwable e) {
     com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
    }
   });

   playSeekBar.setOnSeekBarChangeListener(this);
   columnAdapter.setOnItemClickListener((view, position) -> {
    try {
     switchPlayColumn(position);
    } catch (Throwable e) {
     com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
    }
   });
   shareImage.setOnClickListener(v -> {
    try {
     doShare();
    } catch (Throwable e) {
     com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
    }
   });
   // The listener goes on the player for the current mode only; switchPlayPattern moves it when
   // the mode changes.
   getPlayer().addListener(this);
   // Restores the floating widget before finishing, so playback control passes back to the float.
   floatImage.setOnClickListener(v -> {
    try {
     hideVoiceFloatV(false);
     finish();
    } catch (Throwable e) {
     com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
    }
   });
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * 初始化当前界面播放栏目
  */
 private NewsTopicModel initPlayColumn(@NonNull List<NewsTopicModel> topicModels) {
  try {
   String launchFrom = getIntent().getStringExtra("LAUNCH_FROM");
   // ${查看默认那个列表}
   String currentCode = getIntent().getStringExtra(CURRENT_COLUMN_CODE);
   if (TextUtils.equals(launchFrom, "voice_player")) {
    currentCode = ChatGroupInfoBinding.currentColumnCode;
   }
   NewsTopicModel playTopic = null;
   for (NewsTopicModel topicModel : topicModels) {
    // ${同时设置newsC的model}
    NewsPlayColumn newsPlayColumn = findNewsPlayColumn(topicModel.getCode());
    if (newsPlayColumn != null) {
     newsPlayColumn.setTopicModel(topicModel);
    }
    if (TextUtils.equals(currentCode, topicModel.getCode())) {
     currentPlayColumn = newsPlayColumn;
     playTopic = topicModel;
    }
   }
   return playTopic;
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
  return null;
 }

 /**
  * Grid width is 5 cells on tablets and 3 otherwise; the adapter is created here because
  * initListener sets its click listener.
  */
 private void initRecycler() {
  try {
   RecyclerView recycler = findViewById(ViewIds.column_recycler);
   recycler.setLayoutManager(new GridLayoutManager(this, UIScreen.isTablet() ? 5 : 3));
   columnAdapter = new NewsPlayColumnAdapter(this);
   recycler.setAdapter(columnAdapter);
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 private void initView() {
  try {
   curColumnImage = findViewById(ViewIds.column_image);
   curColumnText = findViewById(ViewIds.column_name);
   playSpeedText = findViewById(ViewIds.speed_text_btn);
   playImageBtn = findViewById(ViewIds.play_image_btn);
   playImageNext = findViewById(ViewIds.play_next_btn);
   playImagePrevious = findViewById(ViewIds.play_previous_btn);
   playPatternImage = findViewById(ViewIds.pattern_text_btn);
   curProgressText = findViewById(ViewIds.current_progress_text);
   totalProgressText = findViewById(ViewIds.total_progress_text);
   seekBarLayout = findViewById(ViewIds.seekBar_layout);
   playSeekBar = findViewById(ViewIds.play_seek_bar);

   shareImage = findViewById(ViewIds.share_btn);
   // Share and float buttons get a drawable chosen by theme from a dark and a white variant.
   shareImage.setButtonDrawable(ThemeUtils.selectButtonDrawable(DrawableRes2.f5_share_drawable,
           DrawableRes2.f5_share_white));
   floatImage = findViewById(ViewIds.float_btn);
   floatImage.setButtonDrawable(ThemeUtils.selectButtonDrawable(DrawableRes2.bottom_float,
           DrawableRes2.bottom_float_white));
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 @SuppressLint("SetTextI18n")
 private void onRefreshView() {
  try {
   refreshPlayButton();
   refreshPlayProgress();
   refreshCurColumnInfo();
   refreshPlaySpeedView();
   refreshPlayPatternView();
   refreshPlayTimeView();
   refreshColumnRecycler();
   hideVoiceFloatV(true);
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * History mode. If the player's title data already points at the same request key, the list is
  * not reloaded: a paused player is resumed and a playing one only refreshes the float. Otherwise
  * a new request is cached under "newsPlay", its title data is handed to the player, the column
  * list is fetched, and the spinner stays until newsDataListener or onTimeValueBack hides it.
  */
 private void playHistoryNews(NewsTitleData newsTitleData,
                              @NonNull NewsRequest newsRequest) {
  try {
   ChatGroupInfoBinding.setPlayMode(PLAY_PATTERN_HISTORY);
   ChatGroupInfoBinding.showVoiceFloat(FLOAT_TITLE, NewsPlayActivity.class, true);
   if (newsTitleData != null && newsTitleData.getCurrentNews() != null &&
           TextUtils.equals(newsTitleData.getCurrentNews().getKey(), newsRequest.getKey())) {
    if (!getPlayer().isPlaying()) {
     // ${既有数据，也没有在播放的话，应该唤起播放功能}
     getPlayer().resume();
    } else {
     //正在播放，应该更新floatV的信息
     ChatGroupInfoBinding.refreshVoiceFloat(true);
    }
   } else {
    if (dataListener != null) {
     dataListener.cancel();
    }
    dataListener = new LinkWebViewClient(newsDataListener);
    // newsPlayerManager is created in startPlayNews before this method is reached, so this branch
    // runs on every normal path.
    if (newsPlayerManager != null) {
     newsPlayerManager.addCacheModel("newsPlay", newsRequest, dataListener);
     NewsTitleData titleData = newsPlayerManager.findNewsTitleData("newsPlay");
     getPlayer().setTitleData(titleData);
     newsPlayerManager.getLiveInfoList(currentPlayColumn.getColumnCode(), currentPlayColumn.getColumnName(), true);
    }
    showProgressMum();
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * 先判断一下，如果不是同一个栏目，先释放播放器
  */
 private void playLiveNews(@NonNull NewsTopicModel topicModel) {
  try {
   // ${播放埋点}
   UserAction.getInstance().onEvent(ChatSendSource.PLAY_LIVE);
   String key1 = getPlayer().getCurrentColumnCode();
   String key2 = topicModel.getCode();
   if (!TextUtils.equals(key1, key2)) {
    getPlayer().release();
   }
   ChatGroupInfoBinding.setPlayMode(PLAY_PATTERN_REAL_TIME);
   ChatGroupInfoBinding.showVoiceFloat(FLOAT_TITLE, NewsPlayActivity.class, true);
   getPlayer().playColumn(topicModel.getCode());
   getRequester().requestColumn(topicModel);
   getRequester().startRequest();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * Passes the full column list plus the current code so the adapter can mark the selected cell;
  * skipped until a column is chosen.
  */
 private void refreshColumnRecycler() {
  try {
   if (currentPlayColumn != null) {
    String code = currentPlayColumn.getColumnCode();
    columnAdapter.refreshData(SUPPORT_PLAY_COLUMN, code);
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * In real-time mode the text shows a fixed playing-tips string instead of the column name, while
  * the image still shows the column's icon.
  */
 private void refreshCurColumnInfo() {
  try {
   if (currentPlayColumn != null) {
    String columnName = currentPlayColumn.getColumnName();
    int columnImage = currentPlayColumn.getColumnImage();
    curColumnImage.setImageResource(columnImage);
    if (playModeIndex == PLAY_PATTERN_HISTORY) {
     curColumnText.setText(columnName);
    } else if (playModeIndex == PLAY_PATTERN_REAL_TIME) {
     curColumnText.setText(StringRes2.live_playing_tips);
    }
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * Derives all three buttons from the player's state. The play icon shows the turn-off image while
  * playing; in real-time mode it is greyed and unclickable. Previous is enabled only when the
  * index is above 0. Next is enabled only when the index is below count-1; with 5 items, index 4
  * disables next and index 0 disables previous. Real-time mode also disables both.
  */
 private void refreshPlayButton() {
  try {
   boolean playing = getPlayer().isPlaying();
   boolean isRealTime = playModeIndex == PLAY_PATTERN_REAL_TIME;
   playImageBtn.clearColorFilter();
   playImageBtn.setImageResource(
           playing ? DrawableRes2.play_turnoff : DrawableRes2.play_turnon);
   if (isRealTime) {
    playImageBtn.setColorFilter(Color.parseColor("#A9A9A9"));
   }
   playImageBtn.setClickable(!isRealTime);
   // ${上一个，下一个的按钮判断}
   int playIndex = getPlayer().getCurrentIndex();
   // ${不能上一个的情况,实时播放不能进行播放}
   playImagePrevious.setImageResource(
           playIndex == 0 ? DrawableRes2.play_previous_disable : DrawableRes2.play_previous);
   // ${主题兼容设置}
   if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
    playImagePrevious.setColorFilter(
            playIndex == 0 || isRealTime ? Color.parseColor("#A9A9A9") :
                    Color.parseColor("#808080"));
   }
   playImagePrevious.setClickable(playIndex > 0 && !isRealTime);

   // ${不能下一个的情况,实时播放不能进行播放}
   int maxSize = getPlayer().getCount() - 1;
   playImageNext.setImageResource(
           playIndex >= maxSize ? DrawableRes2.play_next_disable : DrawableRes2.play_next);
   // ${主题兼容设置}
   if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
    playImageNext.setColorFilter(
            playIndex == maxSize || isRealTime ? Color.parseColor("#A9A9A9") :
                    Color.parseColor("#808080"));
   }
   playImageNext.setClickable(playIndex < maxSize && !isRealTime);
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 private void refreshPlayPatternView() {
  try {
   CheckBox ptBox = findViewById(ViewIds.pattern_text_box);
   ptBox.setChecked(playModeIndex == PLAY_PATTERN_REAL_TIME);
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * Real-time mode hides the seek bar and zeroes it; history mode scales the player's progress by
  * 100, so 0.42 becomes 42, the same scale onStopTrackingTouch divides back out.
  */
 private void refreshPlayProgress() {
  try {
   if (playModeIndex == PLAY_PATTERN_REAL_TIME) {
    playSeekBar.setProgress(0);
    seekBarLayout.setVisibility(View.GONE);
   } else {
    playSeekBar.setEnabled(true);
    seekBarLayout.setVisibility(View.VISIBLE);
    double progress = getPlayer().getCurrentProgress();
    int p = (int) ((progress) * 100);
    playSeekBar.setProgress(p);
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * 刷新播放速度界面
  */
 @SuppressLint("SetTextI18n")
 private void refreshPlaySpeedView() {
  try {
   // Label is the display value at the same index as the applied key, formatted into the speed
   // string.
   String playSpeedName = "" + PLAY_SPEED_ARRAY_NAME.get(playRateIndex);
   String speedText = ResourceUtils2.formatString(StringRes2.live_playing_speed,
           playSpeedName);
   playSpeedText.setText(speedText);
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * Real-time mode has no timeline, so both labels show placeholders.
  */
 private void refreshPlayTimeView() {
  try {
   if (playModeIndex == PLAY_PATTERN_REAL_TIME) {
    curProgressText.setText("--:--");
    totalProgressText.setText("--:--");
   } else {
    String currentTime = getPlayer().getCurrentTimeText();
    String totalTime = getPlayer().getTotalTimeText();
    // Keeps only the last five characters, so "01:02:03" shows as "02:03"; a shorter string is
    // kept whole thanks to Math.max.
    curProgressText.setText(currentTime.substring(Math.max(0, currentTime.length() - 5)));
    totalProgressText.setText(totalTime.substring(Math.max(0, totalTime.length() - 5)));
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * Needs both a current column and that column's topic model, which initPlayColumn attaches;
  * either being null logs and plays nothing. The request is built in both modes, but only the
  * history branch uses it.
  */
 private void startPlayNews() {
  try {
   if (currentPlayColumn == null) {
    com.selmetix.log.log1.Logger.getInstance()
                            .writeLog(TAG, "startPlayNews, but currentPlayColumn is null");
    return;
   }
   NewsTopicModel topicModel = currentPlayColumn.getTopicModel();
   if (topicModel == null) {
    com.selmetix.log.log1.Logger.getInstance()
                            .writeLog(TAG, "startPlayNews, but topicModel is null");
    return;
   }
   if (newsPlayerManager == null) {
    newsPlayerManager = new NewsPlayerManager();
   }
   NewsRequest newsRequest = NewsListReqFactory.createReq(topicModel, topicModel.getCodeName());
   NewsTitleData newsTitleData = getPlayer().getTitleData();
   if (playModeIndex == PLAY_PATTERN_REAL_TIME) {
    playLiveNews(topicModel);
   } else {
    playHistoryNews(newsTitleData, newsRequest);
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * Position comes from the adapter and indexes SUPPORT_PLAY_COLUMN directly; getOrNull turns an
  * out-of-range position into a no-op. The header and grid are redrawn before playback starts so
  * the selection shows at once.
  */
 private void switchPlayColumn(int position) {
  try {
   NewsPlayColumn playColumn = ListUtils.getOrNull(SUPPORT_PLAY_COLUMN, position);
   if (playColumn != null) {
    currentPlayColumn = playColumn;
    ChatGroupInfoBinding.currentColumnCode = playColumn.getColumnCode();
    refreshCurColumnInfo();
    refreshColumnRecycler();
    startPlayNews();
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * The listener is removed before the index changes and added after, because getPlayer resolves to
  * the other player once the index moves. Without this, the old player would keep calling back and
  * the new one would never notify this screen. The new mode is saved before playback restarts and
  * the whole view is redrawn.
  */
 private void switchPlayPattern() {
  try {
   getPlayer().removeListener(this);
   //自动循环切换
   playModeIndex++;
   playModeIndex = playModeIndex % PLAY_PATTERN_ARRAY.size();
   ConfigStore.getInstance().putInt(CURRENT_PLAY_PATTERN, playModeIndex);
   getPlayer().addListener(this);
   startPlayNews();
   onRefreshView();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * 点击切换播放速度
  */
 private void switchPlaySpeed() {
  try {
   // ${播放切换速度埋点}
   UserAction.getInstance().onEvent(ChatSendSource.CHANGE_SPEED);
   playRateIndex++;
   playRateIndex = playRateIndex % PLAY_SPEED_ARRAY_KEY.size();
   float newSpeed = PLAY_SPEED_ARRAY_KEY.get(playRateIndex);
   //话术播放速度设置
   KLineConfig.getInstance().getConfigModel().setKeyUserSpeechRate(newSpeed);
   getPlayer().setSpeed(newSpeed);
   refreshPlaySpeedView();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 /**
  * The button is redrawn right after toggling; onPlayStatus redraws it again when the player
  * reports.
  */
 private void switchPlayStatus() {
  try {
   getPlayer().togglePlay();
   refreshPlayButton();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 @Override
 public void onCreate(Bundle savedInstanceState) {
  try {
   ThemeHelper.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
   super.onCreate(savedInstanceState);
   navigationBar.setTitle(ResourceUtils2.getString(StringRes2.listen_live_title));
   setContentView(LayoutRes2.activity_news_play_layout);
   // ${开启播放界面埋点}
   UserAction.getInstance().onEvent(ChatSendSource.OPEN_PAGE);
   initView();
   initRecycler();
   initColumnData();
   initListener();
   onRefreshView();
   startPlayNews();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 @Override
 public void onDestroy() {
  // Both players drop this listener, whichever mode was last active, so neither keeps a reference
  // to the closed screen.
  try {
   super.onDestroy();
   hideVoiceFloatV(false);
   //播放请求数据关闭
   if (dataListener != null) {
    dataListener.cancel();
   }
   // ${这里还有一个是移除监听}
   SelectionMenu.getHistoryPlayer().removeListener(this);
   MiddlewareResourceIds.getLivePlayer().removeListener(this);
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 @Override
 public void onPlayPosition(int newPlayIndex) {
  try {
   // ${这里应该刷新界面，播放的图标会变化}
   refreshPlayProgress();
   refreshPlayTimeView();
   refreshPlayButton();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 @Override
 public void onPlayStatus(boolean isPlay) {
  try {
   refreshPlayButton();
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 @SuppressLint("SetTextI18n")
 @Override
 public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  // ${不处理这个回调}
 }

 @Override
 public void onStartTrackingTouch(SeekBar seekBar) {
 }

 // seekBar拖动结束，开始播放
 @Override
 public void onStopTrackingTouch(SeekBar seekBar) {
  // Maps the bar position back to an item index: progress 42 over 10 items gives 420/100 = 4.
  // Progress 100 gives 10, which is clamped to 9, the last item. With no items nothing is sought,
  // which also avoids a negative index.
  try {
   int totalSize = getPlayer().getCount();
   int currentProgress = seekBar.getProgress();
   if (totalSize != 0) {
    int seekIndex = Math.min((currentProgress * totalSize) / 100, totalSize - 1);
    getPlayer().seekTo(seekIndex);
   }
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }

 @Override
 public void onTimeValueBack(String currentText, String durationText) {
  try {
   post(() -> {
    try {
     hideProgressMum();
     refreshPlayTimeView();
     refreshPlayButton();
     hideVoiceFloatV(true);
    } catch (Throwable e) {
     com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
    }
   });
  } catch (Throwable e) {
   com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.news.NewsPlayActivity", e);
  }
 }
}
