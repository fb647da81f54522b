/*
 * Builds two grids of app shortcuts on one screen, each tile made from a descriptor holding a
 * display name, an icon resource and a store URI. Each grid gets its own list, and the list order
 * is the tile order. A tap uses the tapped position to look up the descriptor in the same list the
 * grid's adapter was given, parses its URI into a view intent and hands that to openStorePage. All
 * data is built inside onCreateView, so the fragment needs no arguments or saved state.
 */
package com.zenvavio.kamusku.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.zenvavio.kamusku.adapter.AppsGridAdapter;
import com.zenvavio.kamusku.model.AppDescriptor;
import com.ridapp.indo_arabic_dict.R;

import java.util.ArrayList;
import java.util.List;

public class OtherAppsFragment extends Fragment {
    /**
     * Takes no arguments because the fragment reads no arguments bundle; every entry is hard-coded
     * in onCreateView.
     */
    public static OtherAppsFragment newInstance()
    {
        return new OtherAppsFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment manager attach the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_other_apps,container,false);

        // -------------------------------------------------------
        // Muslim Apps Grid View
        // -------------------------------------------------------
        GridView muslimAppsGridView = (GridView)view.findViewById(R.id.muslim_apps_gridview);

        // Declared final so the anonymous click listener below can read it. Its index order is the
        // grid order, so a tile's position is its index here.
        final List<AppDescriptor> muslimAppDescriptorList = new ArrayList<AppDescriptor>();

        // --- Jadwal Sholat ------

        AppDescriptor appDescriptor1 = new AppDescriptor();
        // Every entry sets all three fields. The name and icon go to the adapter, and the URL is
        // parsed only when its tile is tapped.
        appDescriptor1.setName("Jadwal Sholat");
        appDescriptor1.setIconId(R.drawable.ic_apps_jadwalsholat);
        appDescriptor1.setUrl("market://details?id=example.tv.remote.controle.tv");
        muslimAppDescriptorList.add(appDescriptor1);

        AppDescriptor appDescriptor2 = new AppDescriptor();
        appDescriptor2.setName("Kalkulator Zakat");
        appDescriptor2.setIconId(R.drawable.ic_apps_zakat_calculator);
        appDescriptor2.setUrl("market://details?id=exampleb.tv.remote.controle.tv");
        muslimAppDescriptorList.add(appDescriptor2);

        // --- Arah Kiblat

        AppDescriptor appDescriptor3 = new AppDescriptor();
        appDescriptor3.setName("Arah Kiblat");
        appDescriptor3.setIconId(R.drawable.ic_apps_kuning);
        appDescriptor3.setUrl("market://details?id=com.example.smsramadan.persian");
        muslimAppDescriptorList.add(appDescriptor3);

        // ------ Ensiklopedia Islam

        AppDescriptor appDescriptor4 = new AppDescriptor();
        appDescriptor4.setName("Ensiklopedia Islam");
        appDescriptor4.setIconId(R.drawable.ic_apps_ensiklopedia);
        appDescriptor4.setUrl("market://details?id=com.example.flag.persian");
        muslimAppDescriptorList.add(appDescriptor4);

        // ----- Doa Harian

        AppDescriptor appDescriptor5 = new AppDescriptor();
        appDescriptor5.setName("Doa Harian");
        appDescriptor5.setIconId(R.drawable.ic_apps_doa);
        appDescriptor5.setUrl("market://details?id=com.example.flag.turc");
        muslimAppDescriptorList.add(appDescriptor5);

        // ----- Nasihat Islam

        AppDescriptor appDescriptor6 = new AppDescriptor();
        appDescriptor6.setName("Nasihat Islam");
        appDescriptor6.setIconId(R.drawable.ic_apps_nasihatislam);
        appDescriptor6.setUrl("market://details?id=com.example.iran.fire.new");
        muslimAppDescriptorList.add(appDescriptor6);

        // ------ Kalender Hijriah

        AppDescriptor appDescriptor7 = new AppDescriptor();
        appDescriptor7.setName("Kalender Hijriah");
        appDescriptor7.setIconId(R.drawable.ic_apps_hijricalendar);
        appDescriptor7.setUrl("market://details?id=com.example.maten.irani");
        muslimAppDescriptorList.add(appDescriptor7);

        // ------- Quran

        AppDescriptor appDescriptor8 = new AppDescriptor();
        appDescriptor8.setName("Quran");
        appDescriptor8.setIconId(R.drawable.ic_apps_quran);
        appDescriptor8.setUrl("market://details?id=com.example.sms.iran.bikhir");
        muslimAppDescriptorList.add(appDescriptor8);

        // The adapter and the click listener share this one list instance, which keeps a tile's
        // position and its descriptor in step.
        muslimAppsGridView.setAdapter(new AppsGridAdapter(getActivity(),muslimAppDescriptorList));

        muslimAppsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, the third tile has position 2, which gives the Arah Kiblat
                // descriptor and its market URI.
                Uri uriUrl = Uri.parse(muslimAppDescriptorList.get(position).getUrl());
                // ACTION_VIEW lets the system choose an app that handles the market scheme. If no
                // app does, openStorePage catches the failure.
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                openStorePage(launchBrowser);
            }
        });

        // ---------------------------------------------------------------------
        // Other Apps
        // ---------------------------------------------------------------------

        final List<AppDescriptor> otherAppsDescriptorList = new ArrayList<AppDescriptor>();

        // The second grid repeats the first one's pattern with a separate list, so its positions
        // run only from 0 to 3 over these four entries.
        AppDescriptor appDescriptorBelajarBahasa = new AppDescriptor();
        appDescriptorBelajarBahasa.setName("Belajar Bahasa");
        appDescriptorBelajarBahasa.setIconId(R.drawable.ic_apps_belajarbahasa);
        appDescriptorBelajarBahasa.setUrl("market://details?id=examplestudio.com.belajarbahasa");
        otherAppsDescriptorList.add(appDescriptorBelajarBahasa);

        AppDescriptor appDescriptorKamus = new AppDescriptor();
        appDescriptorKamus.setName("Kamusku Inggris Indonesia");
        appDescriptorKamus.setIconId(R.drawable.ic_apps_kamusku);
        appDescriptorKamus.setUrl("market://details?id=example.tv.remote.controle.tv");
        otherAppsDescriptorList.add(appDescriptorKamus);

        AppDescriptor translatorAppDescriptorKamus = new AppDescriptor();
        translatorAppDescriptorKamus.setName("Kamusku Translator");
        translatorAppDescriptorKamus.setIconId(R.drawable.ic_apps_translator);
        translatorAppDescriptorKamus.setUrl("market://details?id=com.example.agefarisi");
        otherAppsDescriptorList.add(translatorAppDescriptorKamus);


        AppDescriptor kbbiAppDescriptorKamus = new AppDescriptor();
        kbbiAppDescriptorKamus.setName("Kamusku Bahasa Indonesia");
        kbbiAppDescriptorKamus.setIconId(R.drawable.ic_apps_kbbi);
        kbbiAppDescriptorKamus.setUrl("market://details?id=com.example.ram.cleaner");
        otherAppsDescriptorList.add(kbbiAppDescriptorKamus);

        // Looked up from the same inflated view as the first grid, so both grids live in one
        // layout.
        GridView otherAppsGridView = (GridView) view.findViewById(R.id.other_apps_gridview);
        otherAppsGridView.setAdapter(new AppsGridAdapter(getActivity(),otherAppsDescriptorList));
        otherAppsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 3 here is Kamusku Bahasa Indonesia, the last entry added
                // above.
                Uri uriUrl = Uri.parse(otherAppsDescriptorList.get(position).getUrl());
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                openStorePage(launchBrowser);
            }
        });

        return view;
    }

    /**
     * A device with no app for the market scheme gets a message instead of a crash.
     */
    private void openStorePage(Intent launchBrowser) {
        try {
            startActivity(launchBrowser);
        } catch (ActivityNotFoundException e) {
            // The activity is the toast's context, and the message is shown briefly.
            Toast.makeText(getActivity(), "No app can open the store page", Toast.LENGTH_SHORT).show();
        }
    }
}
