// Stand-in for textbannerlibrary: told which line of the text banner was clicked.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {

    void onItemClick(String data, int position);
}
