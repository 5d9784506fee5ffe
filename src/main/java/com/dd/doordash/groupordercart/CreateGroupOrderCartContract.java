/*
 * Defines the contract between the group-order creation screen and its presenter. The fragment
 * forwards lifecycle and click events through Presenter, and the presenter drives the screen back
 * through View. View's navigation methods receive the store id and the hash taken from the group
 * cart's shortened URL. Data wraps the fetched order cart that the presenter keeps.
 */
package com.dd.doordash.groupordercart;

import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.presenters.BaseRxDataFetcherPresenter;

public class CreateGroupOrderCartContract {

    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View view);

        void setData(int storeId,
                     int menuId,
                     String businessVerticalName,
                     boolean shouldPatchExistingOrderCartToGroupOrderCart);

        void onMaxPerPersonContainerClick();

        void onCreateButtonClick();

        /**
         * Receives the raw dialog text in whole currency units; the presenter converts it to
         * hundredths.
         */
        void onMaxPerPersonDialogPositiveClick(String maxPerPerson);

        @Override
        void subscribe();
    }

    public interface View extends BaseRxDataFetcherPresenter.DataFetcherView {
        void showErrorToast(String message);

        void showMaxPerPersonDialog();

        void updateMaxIndividualCost(String formattedMaxPerPerson);

        void goToAlcoholStore(int storeId,
                              String groupOrderCartHash);

        void goToFoodStore(int storeId,
                           String groupOrderCartHash);

        void enableCreateAndInviteButton();
    }

    /**
     * Holds the cart from the screen's initial fetch; the presenter reads its id when patching and
     * its currency when formatting the limit.
     */
    public static class Data {
        public OrderCartV2 orderCartV2;
    }
}
