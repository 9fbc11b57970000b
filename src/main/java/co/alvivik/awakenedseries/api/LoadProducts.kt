/*
 * Runs a products call and reports it through this LiveData: loading first, then the filtered list
 * on success, an empty list on a 404 and an error for any other failure. It must be called on the
 * main thread because it assigns value directly.
 */
package co.alvivik.awakenedseries.api

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.Product
import co.alvivik.awakenedseries.data.ProductResponse
import co.alvivik.awakenedseries.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

suspend fun MutableLiveData<Content<List<Product>>>.loadProducts(request: Call<ProductResponse>) {
    try {
        // Set before awaiting so observers can show progress while the call runs.
        this.value = Content.loading()
        // Suspends until the call finishes; a non-2xx status throws HttpException, which is
        // handled below.
        val response = request.await()
        val list = Product.filterList(response.productList as MutableList<Product>)
        // toList hands observers a new list, separate from the one that was filtered.
        this.value = Content.success(list.toList())
    } catch (httpException: HttpException) {
        UtilMethods.printStackTrace(httpException)
        // A missing resource means there is simply nothing to show.
        if (httpException.code() == 404) {
            this.value = Content.success(emptyList())
        } else {
            // Any other HTTP status, for example 500, is reported as an error carrying the
            // exception.
            this.value = Content.error(httpException)
        }
    } catch (t: Throwable) {
        // Anything that is not an HttpException, such as a network IOException, ends here as an
        // error state.
        UtilMethods.printStackTrace(t)
        this.value = Content.error(t)
    }
}
