/*
 * Declares the view and presenter roles for the refund screens. There is a host view that receives
 * the order item, three form views (physical goods, virtual vouchers and tickets), and one shared
 * Presenter. The presenter's two apply methods correspond to the physical and virtual cases, and
 * each form view is told of success through its own returnGoodsSuccess.
 */
package com.evmetro.znj.mine.returngoods;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.mine.returngoods.bean.CouponSelectedItem;
import com.evmetro.znj.mine.returngoods.bean.RegoodsInfoBean;

import java.util.List;

/**
 * 申请退货 / 退款：实物、虚拟卡券、智游宝门票
 */
public interface ReturnGoodsContract {

    interface View extends BaseView<Presenter> {

        void showContent(OrderItem orderItem);
    }

    interface PhysicalView extends BaseView<Presenter> {

        /**
         * 选择的凭证图片路径
         */
        List<String> getSelectPhoto();

        /**
         * Called once the physical return request succeeds; unlike the virtual variant it receives
         * no result data.
         */
        void returnGoodsSuccess();
    }

    interface VirtualView extends BaseView<Presenter> {

        /**
         * Receives the server's refund result bean, which the virtual form can use to show what
         * was refunded.
         */
        void returnGoodsSuccess(CouponRegoodsBean regoodsBean);
    }

    interface ZYBView extends BaseView<Presenter> {

        void returnGoodsSuccess();
    }

    interface Presenter extends BasePresenter {

        /**
         * 虚拟卡券退款
         */
        void sendedVirtualApplyReGoods(RegoodsInfoBean infoBean, CouponSelectedItem couponSelectedItem);

        /**
         * 实物退货
         */
        void sendedApplyReGoods(RegoodsInfoBean applyRegoodsInfo);
    }
}
