package com.elralix.kemai.view.session;

import j2w.team.core.Impl;

/**
 * Operations implemented by ChattingInputFragment: they take an input index, flags for the my-card
 * and customer-card items, or text for the edit field.
 */
@Impl(ChattingInputFragment.class)
interface IChattingImputFragment  {
    void changeInput(int idx);

    void hideBottomeLayout();

    void showMyCardNew(boolean isNew);

    void showCustomerCardNew(boolean isNew);

    void setEditText(String account);


}
