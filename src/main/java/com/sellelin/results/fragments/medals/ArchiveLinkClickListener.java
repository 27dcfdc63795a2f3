package com.sellelin.results.fragments.medals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sellelin.results.R;

/**
 * Листенер переключения основных категорий внутри фрагмента {@code MedalsFragment}
 * (Сочи и Архив). Может открыть ссылку либо же переключить категорию.
 */
class ArchiveLinkClickListener implements View.OnClickListener {
	final MedalsFragment fragment;

	ArchiveLinkClickListener(MedalsFragment fragment) {
		this.fragment = fragment;
	}

	private void openLink(String url) {
		Intent goToArticle = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		fragment.startActivity(goToArticle);
	}
	
	@Override
	public void onClick(View v) {
		fragment.categoryId = v.getId();
		fragment.applyCategory(fragment.categoryId);
		
		switch(v.getId()){
		case R.id.btnMedalsArchive:
			openLink(fragment.getString(R.string.medals_archive_link));
			break;
		}
	}
}
