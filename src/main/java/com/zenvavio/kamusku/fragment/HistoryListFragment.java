/*
 * Shows the history entries that HistoryService returns for one search mode in a list, reusing the
 * bookmark layout and its view ids, with a placeholder text when the list is empty. create stores
 * the mode in the arguments; onCreateView reads it back, binds the views, builds a HistoryService
 * and installs the tap handler, and every onStart calls refresh. refresh fetches on a new thread,
 * then swaps historyList and the adapter on the UI thread, and the tap handler indexes that same
 * historyList.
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
import com.zenvavio.kamusku.service.HistoryService;
import com.zenvavio.kamusku.util.AppConfig;
import com.ridapp.indo_arabic_dict.R;

import java.util.List;

public class HistoryListFragment extends Fragment {

    @Bind(R.id.listview_bookmark) ListView historyListView;
    @Bind(R.id.textview_no_bookmark) TextView noHistoryTextView;
    private HistoryService historyService;
    private SearchingMode searchingMode;
    private List<DictionaryItem> historyList;

    /**
     * The mode goes into the arguments, which the framework keeps when it recreates the fragment;
     * onCreateView reads it from the key searching_mode, so a fragment built without create fails
     * there.
     */
    public static HistoryListFragment create(SearchingMode searchingMode) {
        HistoryListFragment historyListFragment = new HistoryListFragment();
        Bundle args = new Bundle();
        args.putSerializable("searching_mode", searchingMode);
        historyListFragment.setArguments(args);
        return historyListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        ButterKnife.bind(this, view);
        historyListView = (ListView) view.findViewById(R.id.listview_bookmark);
        searchingMode = (SearchingMode) getArguments().getSerializable("searching_mode");
        historyService = new HistoryService(getActivity());
        // Rows exist only once refresh has set an adapter, so historyList is filled before any tap
        // can reach this handler.
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen receives the word, its translation as text and the mode under
                // the extras word, result and searching_mode.
                Intent intent = new Intent(getActivity(), AppConfig.wordDetailClass);
                Bundle bundle = new Bundle();
                bundle.putString("word", historyList.get(position).getWord());
                bundle.putString("result", historyList.get(position).getResultStr());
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

    private void updateHistoryListView() {
        TranslationResultAdapter translationResultAdapter = new TranslationResultAdapter(getActivity(), historyList);
        historyListView.setAdapter(translationResultAdapter);
    }

    /**
     * Refreshing on every start shows history entries added while the fragment was not started.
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
                        historyService.fetchHistory(searchingMode);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        historyList = fetchedList;
                        updateHistoryListView();
                        if (historyList.size() == 0) {
                            historyListView.setVisibility(View.GONE);
                            noHistoryTextView.setVisibility(View.VISIBLE);
                        } else {
                            historyListView.setVisibility(View.VISIBLE);
                            noHistoryTextView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }.start();
    }


}
