/*
 * Shows a list of dictionary results and a search mode, both passed in through the arguments
 * bundle, with a placeholder text in place of the list when the list is empty. Tapping a row
 * starts the activity class held in AppConfig, passing the row's word, its result string and the
 * mode. onCreateView reads the arguments unconditionally, so the fragment must be built through
 * create, which sets them. refresh swaps in a new list later, and a returning detail activity
 * triggers a rebuild of the adapter.
 */
package com.zenvavio.kamusku.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvavio.kamusku.adapter.TranslationResultAdapter;
import com.zenvavio.kamusku.model.DictionaryItem;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.kamusku.util.AppConfig;
import com.ridapp.indo_arabic_dict.R;

import java.io.Serializable;
import java.util.List;

public class ShowDataFragment extends Fragment {
    private ListView bookmarksListView;
    private SearchingMode searchingMode;
    private List<DictionaryItem> dictionaryItemList;
    /**
     * Used as the log tag for the tapped-word debug line.
     */
    public static final String TAG = ShowDataFragment.class.getName();

    /**
     * The list is cast to Serializable, so it must be a serializable implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static ShowDataFragment create(SearchingMode searchingMode, List<DictionaryItem> translationResultList) {
        ShowDataFragment showDataFragment = new ShowDataFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("searching_mode",searchingMode);
        bundle.putSerializable("translation_result_list", (Serializable) translationResultList);
        showDataFragment.setArguments(bundle);
        return showDataFragment;
    }

    /**
     * Creates the fragment without arguments, while onCreateView expects the two keys that create
     * puts in the bundle.
     */
    public static Fragment newInstance() {
        return new ShowDataFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_bookmarks,container,false);
        bookmarksListView = (ListView) view.findViewById(R.id.listview_bookmark);
        // These keys must match the ones written in create and refresh.
        searchingMode = (SearchingMode) getArguments().getSerializable("searching_mode");
        dictionaryItemList = (List<DictionaryItem>)getArguments().getSerializable("translation_result_list");
        updateBookmarksListViewAdapter();
        bookmarksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AppConfig.wordDetailClass);
                Bundle bundle = new Bundle();
                // Reads the field at click time rather than a captured copy, so after refresh a
                // position maps into the new list.
                bundle.putString("word",dictionaryItemList.get(position).getWord());
                Log.d(TAG,"WORD "+ dictionaryItemList.get(position).getWord());
                bundle.putString("result",dictionaryItemList.get(position).getResultStr());
                bundle.putSerializable("searching_mode",searchingMode);
                intent.putExtras(bundle);
                // The request code is 123, but onActivityResult ignores both the request code and
                // the result code and rebuilds the adapter on any return.
                startActivityForResult(intent, 123);
                // The custom transition is applied only on ICE_CREAM_SANDWICH and later, and it
                // must follow startActivityForResult to affect that launch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.scale_out);
                }

            }
        });

        // Runs after the adapter is set, so the visibility matches the list just read from the
        // arguments.
        showListOrNoResultText(view);


        return view;
    }

    /**
     * Shows the list, or the no-result text in its place when the list is empty.
     */
    private void showListOrNoResultText(View view) {
        //Check if no bookmarks available
        TextView noBookmarksTextView = (TextView) view.findViewById(R.id.textview_no_bookmark);
        // GONE rather than INVISIBLE, so the hidden list takes no layout space and the text can
        // fill its place.
        if(dictionaryItemList.size() == 0)
        {
            bookmarksListView.setVisibility(View.GONE);
            noBookmarksTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            bookmarksListView.setVisibility(View.VISIBLE);
            noBookmarksTextView.setVisibility(View.GONE);
        }
    }

    private void updateBookmarksListViewAdapter() {
        // A new adapter is built from the current field each time, rather than updating the old
        // one.
        TranslationResultAdapter bookmarksListViewAdapter = new TranslationResultAdapter(getActivity(),dictionaryItemList);

        bookmarksListView.setAdapter(bookmarksListViewAdapter);
    }

    /**
     * Also writes the list into the fragment's own arguments bundle so a re-created fragment shows
     * the new list, not the original one.
     */
    public void refresh(List<DictionaryItem> dictionaryItemList) {
        this.dictionaryItemList = dictionaryItemList;
        Bundle bundle = getArguments();
        bundle.putSerializable("translation_result_list", (Serializable) dictionaryItemList);

        updateBookmarksListViewAdapter();
        // getView() is null until onCreateView has returned and again after the view is destroyed,
        // so refresh needs a live view.
        showListOrNoResultText(getView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the adapter is re-created from the current field; the list is not reloaded here.
        updateBookmarksListViewAdapter();
    }
}
