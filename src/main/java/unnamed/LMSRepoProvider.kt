/*
 * Both methods build a new LMSRepo around a freshly created LMSApi on each call.
 */
package unnamed

import com.caldevex.api.LMSApi
import com.caldevex.api.LMSRepo

object LMSRepoProvider {
    fun provideLMSRepository(): LMSRepo {
        return LMSRepo(LMSApi.create())
    }

    fun getMixpanelDtls(): LMSRepo {
        return LMSRepo(LMSApi.create())
    }
}
