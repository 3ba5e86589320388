/*
 * Pager adapter that builds one StoredCardPageFragment per stored card and records the live page
 * fragments by position in a static map. getItem packs the card, a bank-down message, its position
 * and the one-click token map into the fragment's arguments. instantiateItem and destroyItem keep
 * the map in step with the pages the pager actually holds, and getCachedFragment reads it back.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.payu.india.Model.CardStatus;
import com.payu.india.Model.StoredCard;

import java.util.ArrayList;
import java.util.HashMap;

public class StoredCardPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Static, so every adapter instance shares one map; a new adapter's pages overwrite entries at
     * the same positions.
     */
    public static HashMap<Integer, StoredCardPageFragment> fragmentCache = new HashMap<Integer, StoredCardPageFragment>();
    public ArrayList<StoredCard> cards;
    public String bankStatusMessage = "";
    public StoredCardPageFragment currentFragment;

    public HashMap<String, CardStatus> bankStatuses;
    public HashMap<String, String> oneClickTokens;

    public Bundle fragmentArgs;

    public FragmentManager fragmentManager;

    public StoredCardPagerAdapter(FragmentManager fm, ArrayList<StoredCard> cards, HashMap<String, CardStatus> bankStatuses, HashMap<String, String> oneClickTokens) {
        super(fm);
        this.fragmentManager = fm;
        this.cards = cards;
        this.bankStatuses = bankStatuses;
        this.oneClickTokens = oneClickTokens;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment restored from saved state instead of calling getItem, so the
        // map is updated here to point at whichever fragment is actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if(fragmentCache.get(position) != null) {
            fragmentCache.remove(position);
        }
        fragmentCache.put(position, (StoredCardPageFragment) fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int index) {
        fragmentArgs = new Bundle();
        fragmentArgs.putParcelable("store_card", cards.get(index));
        // The message is set only when bankStatuses has an entry for this card whose status code is 0.
        // Otherwise it is reset to "" so the field never carries the previous card's text.
        if (bankStatuses != null && bankStatuses.get(cards.get(index).getCardBin()) != null
                && bankStatuses.get(cards.get(index).getCardBin()).getStatusCode() == 0) {
            bankStatusMessage = cards.get(index).getIssuingBank() + " is temporarily down";
        } else {
            bankStatusMessage = "";
        }
        fragmentArgs.putString("Issuing Bank Status", bankStatusMessage);
        fragmentArgs.putInt("Position", index);
        fragmentArgs.putSerializable("one_click_card_tokens", oneClickTokens);
        currentFragment = new StoredCardPageFragment();
        currentFragment.setArguments(fragmentArgs);

        if (fragmentCache.get(index) != null)
            fragmentCache.remove(index);

        fragmentCache.put(index, currentFragment);
        return currentFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removing only when the stored entry is this same object keeps a newer fragment that has
        // already taken the position.
        if (fragmentCache.get(position) == object) {
            fragmentCache.remove(position);
        }
    }

    @Override
    public int getCount() {

        if (cards != null) {
            return cards.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
        // rebuilds all pages through getItem.
        return POSITION_NONE;
    }

    public StoredCardPageFragment getCachedFragment(int index) {
        return fragmentCache.get(index);
    }

}
