package com.sellelin.results.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.VideoView;
import android.webkit.WebView;

import com.sellelin.results.AppRunner;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.VideoDisplay;
import com.sellelin.results.api.StandInResults;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The favourites tabs News, Photos and Videos on documents of the stand-in results server: the
 * news list opens the detail with its text and share popup, the photo grid asks for the next page
 * when its last cell shows and opens the swipeable viewer, and a video row starts the player.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsPhotosVideosTest {

	private final StandInResults server = new StandInResults();
	private MainActivity main;

	@Before
	public void start() throws Exception {
		server.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Opens favourites, taps the tab button and returns the fragment it shows inside. */
	private Fragment openTab(int buttonId) throws Exception {
		main = AppRunner.startMain();
		AppRunner.openMenuItem(main, 0);
		main.findViewById(buttonId).performClick();
		Fragment tab = null;
		for (int i = 0; i < 20 && (tab == null || !tab.isResumed() || tab.getLoaderManager().hasRunningLoaders()); i++) {
			AppRunner.settle(main, 300);
			tab = main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
					.getChildFragmentManager().findFragmentByTag("tagInner");
		}
		return tab;
	}

	private static void tap(AbsListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void newsListOpensTheDetailWithTextAndShare() throws Exception {
		server.put("news/?page=1&pagesize=20&onlygt=true",
				"{\"totalCount\":1,\"items\":[{\"id\":\"42\",\"title\":\"Gold for Norway\",\"published\":\"2014-02-08T10:30:00\"}]}");
		server.put("news/42", "{\"id\":\"42\",\"title\":\"Gold for Norway\",\"text\":\"<p>Body</p>\","
				+ "\"published\":\"2014-02-08T10:30:00\",\"photos\":[{\"photoUrl\":\"p.jpg\"}]}");
		Fragment list = openTab(R.id.btnNews);
		assertTrue(AppRunner.texts(main).contains("Gold for Norway\n8 февраля"));

		tap((AbsListView) list.getView().findViewById(R.id.listView), 0);
		AppRunner.settle(main, 2000);
		NewsDetailFragment detail = (NewsDetailFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertTrue(AppRunner.texts(main).contains("08\nФЕВРАЛЬ\n10\n30\nGold for Norway"));
		assertEquals("<p>Body</p>", shadowOf((WebView) detail.getView().findViewById(R.id.webview)).getLastLoadData().data);

		new NewsShareClickListener(detail).onMenuItemClick(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(
				main, 0, R.id.menu_frt_medals_share, 0, 0, "share"));
		assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void photoGridLoadsTheNextPageAtTheLastCellAndOpensTheViewer() throws Exception {
		StringBuilder page1 = new StringBuilder("{\"totalCount\":21,\"items\":[");
		for (int i = 1; i <= 20; i++) {
			page1.append(i > 1 ? "," : "").append("{\"previewUrl\":\"s" + i + ".jpg\",\"photoUrl\":\"b" + i + ".jpg\",\"title\":\"Photo " + i + "\"}");
		}
		server.put("photo/?page=1&pagesize=20&onlygt=true", page1.append("]}").toString());
		server.put("photo/?page=2&pagesize=20&onlygt=true",
				"{\"totalCount\":21,\"items\":[{\"previewUrl\":\"s21.jpg\",\"photoUrl\":\"b21.jpg\",\"title\":\"Photo 21\"}]}");
		PhotosFragment photos = (PhotosFragment) openTab(R.id.btnPhotos);
		AbsListView grid = (AbsListView) photos.getView().findViewById(R.id.gridview);
		for (int i = 0; i < 100 && grid.getAdapter().getCount() < 21; i++) {
			AppRunner.settle(main, 300);
		}
		assertEquals(21, grid.getAdapter().getCount());
		assertEquals("b21.jpg", photos.photoList.getImages().get(20));

		tap(grid, 1);
		AppRunner.settle(main, 1000);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(AppRunner.texts(main).contains("Photo 2"));
		pager.setCurrentItem(2);
		AppRunner.settle(main, 500);
		assertTrue(AppRunner.texts(main).contains("Photo 3"));
	}

	@Test
	public void videoRowStartsThePlayerWithTheVideo() throws Exception {
		server.put("video/?page=1&pagesize=20&onlygt=true", "{\"totalCount\":1,\"items\":[{\"title\":\"Sprint final\","
				+ "\"youtubeId\":\"abc123\",\"images\":[{\"url\":\"v.jpg\",\"imageSize\":\"hdpi\"}]}]}");
		Fragment videos = openTab(R.id.btnVideos);
		assertTrue(AppRunner.texts(main).contains("Sprint final"));

		tap((AbsListView) videos.getView().findViewById(R.id.listView), 0);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoDisplay.class.getName(), play.getComponent().getClassName());
		VideoView player = (VideoView) AppRunner.start(play).findViewById(R.id.videoView);
		assertEquals("abc123", shadowOf(player).getVideoURIString());
	}
}
