package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the saved-card page of PayU's payuui module (not served; no screen of this app
 * opens it). StoredCardPagerAdapter makes one per stored card and hands it the card in its
 * arguments.
 */
public class StoredCardPageFragment extends Fragment {
}
