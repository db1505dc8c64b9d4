/*
 * Static bridge methods that Unity game code calls into Android. Dialogs, store rating, sharing,
 * the web view and leaderboard calls are posted to the UI thread of UnityPlayer.currentActivity,
 * while ad calls go straight to the ScreenADUtils singleton. Leaderboard calls go to the
 * GameCenterUtils singleton, and the ScreenADUtils.isCNUser flag decides both which ads load and
 * whether the game-center login runs. The On… methods near the end send results back to the Unity
 * GameObject "JustMeCrossPlatform" through UnitySendMessage.
 */
package com.lorsavan.unityplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class UtilsForUnity
{

	/**
	 * The dialog is built inside runOnUiThread because the caller may be on Unity's thread, and
	 * Android dialogs must be created on the UI thread; the single button only dismisses it.
	 */
	public static void ShowAlertDialog(final String msg, final String btText)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
				builder.setMessage(msg);
				builder.setPositiveButton(btText, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}

	public static void InitAD()
	{
		initADS();
	}

	/**
	 * Runs the three ad setups in a fixed order: banner, then reward, then full-screen.
	 */
	private static void initADS()
	{
		InitBannerAD();
		LoadRewardAD();
		LoadScreenAD();
	}


	public static void InitBannerAD()
	{
	}


	public static void GameSartupFinished()
	{
	}


	public static void ShowBannerAD(boolean isTop)
	{
	}

	public static void HideBannerAD()
	{
	}

	public static void LoadScreenAD()
	{
		// Both branches load the MG ads; only users with isCNUser false also load the second
		// network, using AdsId's app id and the fixed placement strings.
		if(ScreenADUtils.isCNUser)
		{
			ScreenADUtils.getInstance().loadMGAds();
		}
		else
		{
			ScreenADUtils.getInstance().loadMGAds();
			ScreenADUtils.getInstance().LoadVGScreenAD(AdsId.Vungle_AppId,"YOUR_REWARD_PLACEMENT_ID","YOUR_DEFAULT_PLACEMENT_ID");
		}

	}

	public static void ShowScreenAD()
	{
		ScreenADUtils.getInstance().ShowScreenAD();
	}


	/**
	 * Returns false when getActiveNetworkInfo gives null, for example with no network at all, and
	 * also when a network exists but is not connected.
	 */
	public static boolean IsNetworkAvailable()
	{
		ConnectivityManager manager = (ConnectivityManager)
				UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	public static void LoadCBScreenAD(String placementId,String wallId)
	{
	}

	public static void LoadVGScreenAD(String appId,String rewardPlacementId,String screenPlacementId)
	{
		ScreenADUtils.getInstance().LoadVGScreenAD(appId,rewardPlacementId,screenPlacementId);
	}

	public static void LoadRewardAD()
	{
	}

	public static void ShowRewardAD()
	{
		ScreenADUtils.getInstance().ShowRewardAD();
	}

	public static boolean HasRewardAD()
	{
		return ScreenADUtils.getInstance().HasRewardAD();
	}


	public static void RateGame(final String msg)
	{
		//评分
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Uri uri = Uri.parse("market://details?id="+UnityPlayer.currentActivity.getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				try {
					UnityPlayer.currentActivity.startActivity(intent);
				}
				catch (ActivityNotFoundException e)
				{
					// no app store is installed to open the page
					e.printStackTrace();
				}
			}
		});
	}


	public static void LoginGameCenter()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				// Reads the same isCNUser flag as LoadScreenAD, so users with it set never start a
				// game-center login.
				if(!ScreenADUtils.isCNUser)
					GameCenterUtils.getInstance().loginGameCenter();
			}
		});
	}

	public static void PostScore(final int score,final String leaderBoard)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				GameCenterUtils.getInstance().PostScore(score,leaderBoard);
			}
		});
	}

	public static void ShowLeaderboard(final String leaderBoard)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				GameCenterUtils.getInstance().ShowLeaderboard(leaderBoard);
			}
		});
	}

	public static void ShareGame(final String msg,final String url,final String assetName)
	{
		final Activity activity=UnityPlayer.currentActivity;
		//分享
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The copy goes to a folder named after the package. For package a.b and asset
				// share.png, the path is <external storage>/a.b/share.png.
				File dir =new File(Environment.getExternalStorageDirectory().getPath()+"/"+activity.getPackageName());
				File f=new File(dir.getPath()+"/"+assetName);
				// An existing file is reused without comparing it to the asset, so a changed asset
				// with the same name is not copied again.
				if (!f.exists())
				{
					FileOutputStream fos = null;
					InputStream is = null;
					try {
						if(!dir.exists())
						{
							dir.mkdirs();
						}
						f.createNewFile();
						fos = new FileOutputStream(f);
						is = activity.getAssets().open(assetName);
						byte[] buffer = new byte[1024];
						int len = 0;
						// read returns -1 at end of stream; each pass writes exactly the len bytes
						// it got, so the last partial buffer is not padded.
						while (-1 != (len = is.read(buffer))) {
							if (len != 0)
								fos.write(buffer, 0, len);
							else {
								// an empty read falls back to reading a single byte
								int c = is.read();
								if (c < 0)
									break;
								fos.write(c);
							}
						}

						is.close();
						fos.close();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						// a failed copy closes its streams and leaves no partial file, so the next share copies again
						try { if (fos != null) fos.close(); if (is != null) is.close(); } catch (Exception ignored) { }
						f.delete();
					}
				}
				Uri imageUri = Uri.fromFile(f);
				//通过intent将要分享的内容添加进去
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_STREAM, imageUri);//添加图片
				intent.putExtra(Intent.EXTRA_SUBJECT,msg);
				// The text joins the message and url with one space, so "Try it" and "u" become
				// "Try it u".
				intent.putExtra(Intent.EXTRA_TEXT,msg+" "+url);
				intent.setType("image/*"); //intent中添加内容
				// The chooser is given an empty title and lets the user pick the target app for
				// the image and text.
				activity.startActivity(Intent.createChooser(intent, ""));
			}
		});
	}

	public static void ShowWebView(final String url)
	{
		final Activity activity=UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Dialog dialog = new Dialog(activity);
				WapView webView =new WapView(activity,dialog,url);
				// requestWindowFeature must come before setContentView; Android throws if the
				// feature is requested after content is added.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(webView);
				// A transparent background, so only the WapView content shows.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
			}
		});
	}

	/**
	 * Any exception, including the one thrown for an unknown package name, makes the result false.
	 */
	public static boolean CheckAppIsInstalledByPackgeName(String pkgname)
	{
		try
		{
			final PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
			// The returned PackageInfo is discarded; only whether the lookup throws matters.
			pm.getPackageInfo(pkgname,
					PackageManager.GET_ACTIVITIES);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}



	public static void BuyItem(String identifier)
	{
	}

	public static void RestoreItems()
	{
	}

	public static void GetAllPurchasableItems(String identifiers)
	{
	}



	/**
	 * The identifier and result are joined with a colon, so "coins:ok" reaches the Unity method
	 * OnBuyItemFinished as one string.
	 */
	public static void OnBuyItemFinished(String identifier, String result)
	{
		//IAB -> Unity Listener
		UnityPlayer.UnitySendMessage("JustMeCrossPlatform", "OnBuyItemFinished", identifier+":"+result);
	}

	public static void OnRestoreItemFinished(String result)
	{
		//IAB -> Unity Listener
		UnityPlayer.UnitySendMessage("JustMeCrossPlatform", "OnRestoreItemFinished", result);
	}

	/**
	 * UnitySendMessage only reaches a GameObject in the scene whose name matches
	 * "JustMeCrossPlatform", and the argument here just repeats the method name.
	 */
	public static void HideLoaddingDialog()
	{
		UnityPlayer.UnitySendMessage("JustMeCrossPlatform", "HideLoaddingDialog", "HideLoaddingDialog");
	}

	public static void OnWaittingTaskFinished()
	{
		UnityPlayer.UnitySendMessage("JustMeCrossPlatform", "OnWaittingTaskFinished", "OnWaittingTaskFinished");
	}

	/**
	 * Tells Unity that a reward video finished, so the game can grant its reward.
	 */
	public static void RewardVideoComplete()
	{
		UnityPlayer.UnitySendMessage("JustMeCrossPlatform", "RewardVideoComplete", "RewardVideoComplete");
	}

	public static void OnGetAllPurchasableItemsFinished(String result)
	{
		//IAB -> Unity Listener
		UnityPlayer.UnitySendMessage("JustMeCrossPlatform", "OnGetAllPurchasableItemsFinished", result);
	}

}
