/*
 * Shows the bookmarked dictionary entries for one search mode in a list, or a placeholder text
 * when there are none. create stores the mode in the fragment arguments; onCreateView reads it
 * back, binds the views, builds a BookmarkService and installs the tap handler. Each onStart calls
 * refresh, which fetches the bookmarks on a new thread and then, on the UI thread, replaces
 * dictionaryItemList and the adapter. The tap handler reads that same list, so a tapped position
 * lines up with the row shown.
 */
package com.zenvavio.kamusku.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvavio.kamusku.adapter.TranslationResultAdapter;
import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.kamusku.service.BookmarkService;
import com.zenvavio.kamusku.util.AppConfig;
import com.ridapp.indo_arabic_dict.R;

import java.util.List;

public class BookmarkListFragment extends Fragment {

    @Bind(R.id.listview_bookmark) ListView bookmarkListView;
    @Bind(R.id.textview_no_bookmark) TextView noBookmarkTextView;

    private BookmarkService bookmarkService;
    private SearchingMode searchingMode;
    private List<DictionaryItem> dictionaryItemList;

    /**
     * The mode goes into the arguments, which the framework keeps when it recreates the fragment;
     * onCreateView reads it from the key searching_mode, so a fragment built without create fails
     * there.
     */
    public static BookmarkListFragment create(SearchingMode searchingMode) {
        BookmarkListFragment bookmarkListFragment = new BookmarkListFragment();
        Bundle args = new Bundle();
        args.putSerializable("searching_mode", searchingMode);
        bookmarkListFragment.setArguments(args);
        return bookmarkListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        ButterKnife.bind(this, view);
        bookmarkListView = (ListView) view.findViewById(R.id.listview_bookmark);
        searchingMode = (SearchingMode) getArguments().getSerializable("searching_mode");
        bookmarkService = new BookmarkService(getActivity());
        // No row can be tapped before the first refresh finishes, because the list gets its
        // adapter, and so its rows, only when refresh sets one.
        bookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen receives the word, its translation as text and the mode under
                // the extras word, result and searching_mode.
                Intent intent = new Intent(getActivity(), AppConfig.wordDetailClass);
                Bundle bundle = new Bundle();
                bundle.putString("word", dictionaryItemList.get(position).getWord());
                bundle.putString("result", dictionaryItemList.get(position).getResultStr());
                bundle.putSerializable("searching_mode", searchingMode);
                intent.putExtras(bundle);
                startActivityForResult(intent, 123);
                // The slide and scale transition is applied only on API level 14 and above.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.scale_out);
            }
        });

        return view;
    }

    private void updateBookmarksListViewAdapter() {
        TranslationResultAdapter translationResultAdapter = new TranslationResultAdapter(getActivity(), dictionaryItemList);
        bookmarkListView.setAdapter(translationResultAdapter);
    }

    /**
     * Refreshing on every start picks up bookmarks that changed while the fragment was not
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d("kamusku", "ONSTART bookmarklistfragment");
        refresh();
    }

    public void refresh() {
        // The fetch runs off the UI thread because it queries two databases; the views are only
        // touched back on the UI thread.
        // The activity is taken while attached; the list is shown and kept for taps only on the
        // UI thread, and only if the fragment is still added when the fetch finishes.
        final FragmentActivity activity = getActivity();
        // Each call starts its own thread; when two refreshes overlap, whichever finishes last
        // decides what is shown.
        new Thread() {
            public void run() {
                final List<DictionaryItem> fetchedList =
                        bookmarkService.fetchBookmarks(searchingMode);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        dictionaryItemList = fetchedList;
                        updateBookmarksListViewAdapter();
                        if (dictionaryItemList.size() == 0) {
                            bookmarkListView.setVisibility(View.GONE);
                            noBookmarkTextView.setVisibility(View.VISIBLE);
                        } else {
                            bookmarkListView.setVisibility(View.VISIBLE);
                            noBookmarkTextView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }.start();
    }


}
