/*
 * Turns news items from the inherited data list into rows of a live news timeline and attaches
 * each row's click, long-click, share and extend actions. getView builds or reuses a row through
 * ViewHolder, then fills its time, text, read-state colours, picture grid, divider markers, bottom
 * operation area and extend items. The click handlers mark items read, open share or detail
 * screens, or show the long-click menu. notifyDataSetChanged reloads the last-read news id from
 * CommDao, and getView uses that id to decide where the "new info" divider appears. Every public
 * entry point catches Throwable and logs it, so one bad item does not break the list.
 */
package wind.android.selfstocknews.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import ba0.ChatSendSource;
import ba0.NewsItemCallback;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.db.CommDao;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.info.view.DoLikeView;
import com.selmetix.info.view.DoShareView;
import com.selmetix.log.log1.Logger;
import com.selmetix.view.flex.WFlexLayout;
import com.milerix.android.dialog.LiveNewsShareHelper;
import com.milerix.android.dialog.ShareDialogHelper;
import com.milerix.android.model.NewsTopicModel;

import da0.SectionHelper;

import ga0.BottomOperateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import kx.GroupReportService;

import ph.MessageParser;

import readstate.ChangeColorUtils;

import v7.ThemeUtils;

import v90.R;

import ui.CTextView;

import wind.android.selfstocknews.news.views.Images;
import ui.view.NineViewGroup;

public class LiveNewsListAdapter extends LiveNewsBaseAdapter implements MessageParser,NewsItemCallback{
	/**
	 * Set by onItemLongClick before the menu opens, so they always point at the row that was last
	 * long-pressed.
	 */
	public View lastLongClickView;
	public int lastLongClickPosition;
	public LayoutParams rowLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
	/**
	 * Resolved once from the current theme when the adapter is created. It colours read rows and
	 * is the starting colour of every row's time text.
	 */
	public final	int	secondaryTextColor = ResourceUtils2.getThemeColor(R.color.wind_neutral_second_text_color_black, R.color.wind_neutral_second_text_color_white);
	/**
	 * Applied only to the line views of newly inflated rows, so recycled rows keep the colour they
	 * got at inflation.
	 */
	public final int dividerColor;
	/**
	 * Starts empty, so no row shows the last-read divider until notifyDataSetChanged loads a
	 * stored id.
	 */
	public String lastReadNewsId;

	public  NewsTopicModel mTopicModel;

	public final Context context;

	/**
	 * Returns the topic's code name, or a fixed default when no topic model is set. The like view
	 * receives this name together with the news id.
	 */
	private String getTopicName() {
		try {
			String topicName = "\u8d44\u8baf";
			if (mTopicModel != null) {
				topicName = mTopicModel.getCodeName();
			}
			return topicName;
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog(LiveNewsListAdapter.class.getName(),e);
			return null;
		}
	}

	/**
	 * The divider colour has alpha 0x41 out of 0xFF, roughly 25% opacity. The row params get 3dp
	 * top and 10dp right margins.
	 */
	public LiveNewsListAdapter(Context context, NewsTopicModel topicModel) {
		super(context);
       this.context = context;
		lastReadNewsId = "";
		mTopicModel = topicModel;
		dividerColor = Color.argb(0x41, 0x54, 0x54, 0x58);
		rowLayoutParams.setMargins(0, NumberUtils2.dp(3), NumberUtils2.dp(10), 0);
	}

    /***
     * Holds the views of one live news row.
     */
	public static final class ViewHolder {
		public LinearLayout	layout;
		public View 			topLine;
		public View 			tipSameHeightView;
		public View			topLine1;
		public View			topLine2;
		public View			anchorView;
		public View 			newInfoDivider;
		public View 			textviewTop;
		public ImageView		soundIcon;
		public ImageView		pointIcon;
		public View			bottomLine;
		public TextView  		timeText;
		public CTextView		contentText;
		public int				position;
		public WFlexLayout     negativeTipsContainer;
		public DoLikeView likeView;
		public DoShareView shareView;
		public LinearLayout effCodeLayout;
		public NineViewGroup nineView;
		public TextView extendTitleText;
		public LinearLayout extendParent;
		public LinearLayout extendLayout;
	}

	/**
	 * The shared text is the row's displayed content, not the raw model title, so any warning
	 * prefix added in getView is included.
	 */
	public final void onShareClick(ViewHolder holder, NewsTitleModel tempValues,View view)
	{
		try {
			LiveNewsShareHelper.ShareDataItem item = buildShareData(tempValues,holder.contentText.getText().toString());
			ShareDialogHelper.show(context,item);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog(LiveNewsListAdapter.class.getName(),e);
		}
	}

	/**
	 * The item is marked read and its text greyed only when both the model and the clicked view's
	 * tagged holder exist. The colour change goes to the holder passed in, not the tag. The
	 * listener receives position plus one, so the first row is reported as 1.
	 */
	public final void onRowItemClick(int position,ViewHolder holder,View view){
		try {
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			NewsTitleModel newsTitleModel = getItemData(position);

			if ((newsTitleModel != null) && (viewHolder != null)) {
				ChangeColorUtils.markRead(newsTitleModel.getItemId());
					holder.contentText.setTextColor(secondaryTextColor);
				if (rowClickListener != null) {
					rowClickListener.onRowClick(view, position + 1);
				}
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog(LiveNewsListAdapter.class.getName(),e);
		}
	}


	/**
	 * Any failure while reading the text or showing the menu is logged and returns false, so the
	 * click is not consumed.
	 */
	public final boolean onItemLongClick(ViewHolder holder,int position,NewsTitleModel item,View view) {
		 try {
		 	String content = holder.contentText.getText().toString();
			 lastLongClickView = view;
			 lastLongClickPosition = position;
			 showLongClickMenu(context, view, item,content );
			 // Returns true once the menu opens, so the long click is reported as consumed.
			 return true;
		}catch (Throwable e){
			 Logger.getInstance().tryCatchLog(LiveNewsListAdapter.class.getName(),e);
		 }
		 return false;
	}

	/**
	 * Records the tracking event before opening the detail screen for the extend item under this
	 * adapter's topic.
	 */
	public final void	 onExtendItemClick(NewsTitleModel model,View view){
    	try {
			UserActionTracker.track(ChatSendSource.EXTEND_CLICK);
			openNewsDetail(model, mTopicModel);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog(LiveNewsListAdapter.class.getName(), e);
		}
	}

	@Override
	public String getNewsTime(int lastPosition) {
		try{
			NewsTitleModel item = (NewsTitleModel) getItem(lastPosition);
			if (item == null) {
				return "";
			}
			return item.newsTime;
		}catch(Exception e){
			e.printStackTrace();
			Logger.getInstance().saveThrowableLog(getClass().getName(), e);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog(LiveNewsListAdapter.class.getName(), e);
			return null;
		}
		return "";
	}

	/**
	 * Clears and hides the operation area first, so a recycled row never keeps the previous item's
	 * content. The area is tagged with the news id before BottomOperateAdapter fills it.
	 */
	public final void	bindEffCode(ViewHolder holder, NewsTitleModel item) {
		try {
			holder.effCodeLayout.removeAllViews();
			holder.effCodeLayout.setVisibility(View.GONE);
			holder.effCodeLayout.setTag(item.newsId);
			// the title is kept under a separate tag key next to the news id
			holder.effCodeLayout.setTag(Integer.MAX_VALUE, item.title);
			BottomOperateAdapter.bind(context, item, holder.effCodeLayout, ChatSendSource.LIVE_NEWS);
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog(LiveNewsListAdapter.class.getName(), e);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
          try {
			  ViewHolder holder;
			  View view;
			  ArrayList<String> strings = null;
			  // Views are looked up only when the row is first inflated. Divider colours and the
			  // default dot are also set only here.
			  if (convertView == null) {
				  holder = new ViewHolder();
				  view = View.inflate(context, R.layout.item_news_live, null);
				  holder.layout = (LinearLayout) view.findViewById(R.id.layout);
				  holder.newInfoDivider = view.findViewById(R.id.linear_divider_new_info);
				  holder.topLine = view.findViewById(R.id.topLine);
				  holder.tipSameHeightView = view.findViewById(R.id.view_tip_sameheight);
				  holder.topLine1 = view.findViewById(R.id.topLine1);
				  holder.topLine2 = view.findViewById(R.id.topLine2);
				  holder.anchorView = view.findViewById(R.id.view_anchor);
				  holder.textviewTop = view.findViewById(R.id.textview_top);
				  holder.pointIcon = (ImageView) view.findViewById(R.id.iv_point);
				  holder.pointIcon.setBackgroundResource(R.drawable.circle_black);
				  holder.bottomLine = view.findViewById(R.id.bottomLine);
				  holder.timeText = (TextView) view.findViewById(R.id.tv_time);
				  holder.contentText = (CTextView) view.findViewById(R.id.tv_content);
				  holder.negativeTipsContainer = (WFlexLayout) view.findViewById(R.id.negative_tips_contain);
				  holder.likeView = (DoLikeView) view.findViewById(R.id.do_like_view);
				  holder.shareView = (DoShareView) view.findViewById(R.id.share_view);
				  holder.effCodeLayout = (LinearLayout) view.findViewById(R.id.layout_effcode);
				  holder.extendTitleText = (TextView)view.findViewById(R.id.tv_title_extend);
				  holder.extendParent = (LinearLayout)view.findViewById(R.id.layout_extend_parent);
				  holder.extendLayout = (LinearLayout)view.findViewById(R.id.layout_extend);
				  holder.soundIcon = (ImageView)view.findViewById(R.id.tv_sound);
				  view.setTag(holder);
				  holder.bottomLine.setBackgroundColor(dividerColor);
				  holder.anchorView.setBackgroundColor(dividerColor);
				  holder.topLine1.setBackgroundColor(dividerColor);
				  holder.topLine2.setBackgroundColor(dividerColor);
				  holder.tipSameHeightView.setBackgroundColor(dividerColor);
				  holder.nineView = (NineViewGroup) view.findViewById(R.id.nineView);
			  } else {
				  holder = (ViewHolder) convertView.getTag();
				  view = convertView;
				  // The url list saved on the grid during the previous bind; a new row leaves it
				  // null, so its grid is always bound.
				  strings = (ArrayList<String>) holder.nineView.getTag();

			  }
			  ThemeUtils.setThemeBackground(holder.layout,R.drawable.comm_list_selector,R.drawable.comm_list_selector_white);
			  holder.position = position;
			  final NewsTitleModel tempValues = getItemData(position);


			  // With no model the row keeps whatever the recycled view last showed, apart from its
			  // background and position.
			  if (tempValues == null) {
				  return view;
			  }

			  GroupReportService.detailModel(getClass().getName(),tempValues);
			  holder.timeText.setTextColor(secondaryTextColor);

			  if (holder.likeView != null) {
					  holder.likeView.setVisibility(View.VISIBLE);
					  holder.likeView.setData(tempValues.newsId, getTopicName());
			  }


			  if (holder.shareView != null) {
					  holder.shareView.setVisibility(View.VISIBLE);
					  holder.shareView.updateView();
					  // Listeners are set again on every bind because the lambdas capture this
					  // bind's position, holder and model. A recycled row would otherwise act on
					  // its old item.
					  holder.shareView.setOnClickListener(view1 -> {
						 onShareClick(holder,tempValues,view1);
					  });
			  }

			  view.setOnClickListener(view12 -> {onRowItemClick(position,holder,view12);});

			  // Thumbnails come from smallList. spicSideRate is 2 when there are several images
			  // and 1 for a single one, e.g. three urls give three Images each with rate 2.
			  if (tempValues.smallList != null && ListUtils.size(tempValues.smallList) > 0) {
				  holder.nineView.setVisibility(View.VISIBLE);
				  int size = ListUtils.size(tempValues.smallList);
				  Images images[] = new Images[size];
				  for (int j = 0; j < size; j++) {
					  Images image = new Images();
					  image.picAdd = ListUtils.get(tempValues.smallList, j).url;
					  image.smallPicAdd = ListUtils.get(tempValues.smallList, j).url;
					  if (size > 1)
						  image.spicSideRate = 2;
					  else
						  image.spicSideRate = 1;
					  images[j] = image;
				  }

				  // a recycled row that already shows the same big picture urls is not rebound
				  boolean needChanged = true;
				  ArrayList<String> urls = null;
				  // urls stays null when bigList is empty, and a null list never matches the
				  // stored one, so the grid is rebound with a null tag.
				  if (tempValues.bigList != null && ListUtils.size(tempValues.bigList) > 0) {
					  urls = new ArrayList<String>();
					  for (int j = 0; j < ListUtils.size(tempValues.bigList); j++) {
						  ListUtils.add(urls, tempValues.bigList.get(j).url);
					  }
				  }
				  // Binding is skipped only when both lists exist, have the same size and every
				  // url is non-empty and equal. For example, stored [a,b] and new [a,b] skip; new
				  // [a,c] or [a,""] rebind.
				  if (urls != null && strings != null && ListUtils.size(urls) == strings.size()) {
					  needChanged = false;
					  for (int index = 0; index < ListUtils.size(urls); index++) {
					  	if(TextUtils.isEmpty(ListUtils.get(urls,index)) || !urls.get(index).equals(strings.get(index))){
					  	  needChanged = true;
					  	  break;
						}
					  }
				  }
				  if (needChanged) {
					  holder.nineView.setTag(urls);
					  bindNineImages(holder.nineView, images, urls);
				  }

			  } else {
				  holder.nineView.setVisibility(View.GONE);
			  }

			  String value = getTimeFormatter().formatTime(tempValues.newsTime);
			  holder.timeText.setText(value);
			  String titleMark = "";
			  // When the sentiment list contains this marker code, the early-warning string is
			  // placed before the text.
			  if (tempValues.mktsentimentList != null
					  && ListUtils.contains(tempValues.mktsentimentList, "TITLEFM0402")) {
				  titleMark = ResourceUtils2.getString(R.string.news_early_warning);
			  }

			  // The abstract is shown when present; otherwise the title is used, both after the
			  // optional warning prefix.
			  if (!TextUtils.isEmpty(tempValues.abstractStr)) {
				  holder.contentText.setText(titleMark + tempValues.abstractStr);
			  } else {
				  holder.contentText.setText(titleMark + tempValues.title);
			  }

			  	holder.soundIcon.setVisibility(View.GONE);
			  	// This background replaces the selector set earlier in this method, so the
			  	// sound-reading flag decides the row's final background.
			  	if (tempValues.isSoundReading) {
			  		ThemeUtils.setThemeBackground(holder.layout, R.drawable.bg_listview_focus_black,R.drawable.bg_listview_focus_white);
				} else {
					ThemeUtils.setThemeBackground(holder.layout, R.drawable.transparent,R.drawable.transparent);
				}

			  // Read items get the secondary colour and a black dot. Unread important items get a
			  // blue dot and blue time, and other unread items get the theme's normal colours.
			  if (ChangeColorUtils.isRead(tempValues.newsId)) {
				  holder.contentText.setTextColor(secondaryTextColor);
				  holder.timeText.setTextColor(secondaryTextColor);
				  holder.pointIcon.setBackgroundResource(R.drawable.circle_black);
			  } else {
				  holder.contentText.setTextColor(ResourceUtils2.getThemeColor(R.color.wind_neutral_normal_text_color_black,R.color.wind_neutral_normal_text_color_white));
				  if (tempValues.isImportant) {
					  holder.pointIcon.setBackgroundResource(R.drawable.circle_blue);
					  holder.timeText.setTextColor(ResourceUtils2.getColor(R.color.register_blue));
				  } else {
					  holder.pointIcon.setBackgroundResource(R.drawable.circle_black);
					  holder.timeText.setTextColor(ResourceUtils2.getThemeColor(R.color.live_news_time_txt_black,R.color.live_news_time_txt_white));
				  }
			  }


			  // The first row shows only the plain top line and never the last-read divider, even
			  // if it is the last-read item.
			  if (position == 0) {
				  holder.textviewTop.setVisibility(View.GONE);
				  holder.topLine1.setVisibility(View.GONE);
				  holder.topLine2.setVisibility(View.INVISIBLE);
				  holder.topLine.setVisibility(View.VISIBLE);
				  holder.anchorView.setVisibility(View.GONE);
				  holder.tipSameHeightView.setVisibility(View.GONE);
				  holder.newInfoDivider.setVisibility(View.GONE);
			  } else {
				  holder.textviewTop.setVisibility(View.VISIBLE);
				  holder.topLine1.setVisibility(View.VISIBLE);
				  holder.topLine2.setVisibility(View.VISIBLE);
				  holder.topLine.setVisibility(View.GONE);
				  // mark the last read news with the divider
				  if (!TextUtils.isEmpty(lastReadNewsId)
						  && lastReadNewsId.equals(tempValues.getNewsId())) {
					  holder.anchorView.setVisibility(View.VISIBLE);
					  holder.tipSameHeightView.setVisibility(View.VISIBLE);
					  holder.newInfoDivider.setVisibility(View.VISIBLE);
					  holder.textviewTop.setVisibility(View.GONE);
				  } else {
					  holder.anchorView.setVisibility(View.GONE);
					  holder.tipSameHeightView.setVisibility(View.GONE);
					  holder.newInfoDivider.setVisibility(View.GONE);
					  holder.textviewTop.setVisibility(View.VISIBLE);
				  }
			  }

			  // The extend area is emptied and hidden before each bind, so items from the previous
			  // model do not stay in a recycled row.
			  view.setOnLongClickListener(view13 -> {return onItemLongClick(holder,position,tempValues,view13);});
			  holder.extendLayout.removeAllViews();
			  holder.extendParent.setVisibility(View.GONE);
			  bindEffCode(holder,tempValues);
			  SectionHelper.instance().bind(context,holder.negativeTipsContainer,tempValues.sectionList);


			  // Each non-null extend model becomes a horizontal row with a title of at most two
			  // lines at 15dip and a 60x46dp picture. All rows share the same LayoutParams objects
			  // created here.
			  if (tempValues.getExtendList()!= null && !ListUtils.isEmpty(tempValues.getExtendList())){
				  	holder.extendParent.setVisibility(View.VISIBLE);
				  	holder.extendParent.setBackgroundResource(ThemeUtils.themeDrawable(R.drawable.bg_tips_landscape,R.drawable.bg_tips_landscape_white));
				  	holder.extendTitleText.setTextColor(ThemeUtils.themeColor(-1,0xFF333333));
				  	int sizeExtend = ListUtils.size(tempValues.getExtendList());
				  	LayoutParams paramsLinear = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
				  	LayoutParams paramsText = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
				  	LayoutParams paramsImage = new LayoutParams(NumberUtils2.dp(60), NumberUtils2.dp(46));
				  	paramsText.setMargins(0 , NumberUtils2.dp(3), 0, NumberUtils2.dp(3));
				  	paramsImage.setMargins(NumberUtils2.dp(2), 0, 0, 0);
				 	LayoutParams paramsLine = new LayoutParams(LayoutParams.MATCH_PARENT, NumberUtils2.dp(4));
				 	for(int i = 0; i < sizeExtend;i++){
				 		NewsTitleModel model = ListUtils.get(tempValues.getExtendList(),i);
				 		if (model != null){
				 			// A 4dp spacer goes before every added item whose index is above zero.
				 			if (i > 0){
				 				View spacer = new View(context);
								holder.extendLayout.addView(spacer, paramsLine);
							}
				 			LinearLayout linear = new LinearLayout(context);
				 			linear.setOrientation(LinearLayout.HORIZONTAL);
				 			linear.setLayoutParams(paramsLinear);
				 			linear.setGravity(Gravity.CENTER_VERTICAL |Gravity.LEFT);
				 			TextView  subTextView = new TextView(context);
				 			subTextView.setLayoutParams(paramsText);
				 			subTextView.setMaxLines(2);
				 			subTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
				 			subTextView.setText(ListUtils.get(tempValues.getExtendList(),i).title);
				 			subTextView.setTextColor(ThemeUtils.themeColor(-1,0xFF333333));
				 			linear.addView(subTextView);
							ImageView  subImageView = new ImageView(context);
							subImageView.setLayoutParams(paramsImage);
							subImageView.setBackgroundResource(ThemeUtils.themeDrawable(R.drawable.icon_news_recommend_big_b,R.drawable.icon_news_recommend_big_w));
							linear.addView(subImageView);
							// Only the first picture's url is loaded. The image is hidden when
							// that url is missing or empty, or when the model has no pictures.
							if (model.picList != null && !ListUtils.isEmpty(model.picList)){
								if (ListUtils.get(model.picList,0) != null
										&&  !TextUtils.isEmpty(ListUtils.get(model.picList, 0).url) ) {
									ImageLoader.getInstance().displayImage(ListUtils.get(model.picList, 0).url, subImageView,imageOptions);
								}else
									subImageView.setVisibility(View.GONE);
							}else
								subImageView.setVisibility(View.GONE);
							linear.setOnClickListener(v->{onExtendItemClick(model,v);});
							holder.extendLayout.addView(linear);
						}
					}
				}else{
				  holder.extendParent.setVisibility(View.GONE);
			  }
			  return view;
          } catch (Throwable e) {
              Logger.getInstance().tryCatchLog(LiveNewsListAdapter.class.getName(),e);
          }
		  return null;
	}

	/**
	 * Compares each incoming item against every entry of dataList by news id, so a duplicated id
	 * updates every matching entry. The count is written only when it differs.
	 */
	public void updateShareCount(List<NewsTitleModel> list) {
		try {
			for (NewsTitleModel item : list) {

				for (int j = 0; j < ListUtils.size(dataList); j++) {

					if (item.getNewsId().equals(ListUtils.get(dataList,j).newsId)) {

						if (!item.getShareCount().equals(ListUtils.get(dataList,j).getShareCount())) {
							ListUtils.get(dataList,j).setShareCount(item.getShareCount());
						}
					}
				}
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog(LiveNewsListAdapter.class.getName(),e);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		try{
			super.notifyDataSetChanged();
			if (mTopicModel != null && !TextUtils.isEmpty(mTopicModel.code)) {
				this.lastReadNewsId = CommDao.getInstance().getValueByKey("PREF_KEY_LAST_READ_NEWS_ID" + mTopicModel.code);
			} else {
				this.lastReadNewsId = CommDao.getInstance().getValueByKey("PREF_KEY_LAST_READ_NEWS_ID");
			}
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog(LiveNewsListAdapter.class.getName(),e);
		}
	}

}
