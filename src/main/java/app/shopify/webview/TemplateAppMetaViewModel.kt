/*
 * Holds the template app meta repository behind its interface type, and an app name that anyone
 * can write through mutableAppName.
 */
package app.shopify.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import sc.stamp.briralix.data.source.TemplateAppMetaRepository
import sc.stamp.briralix.data.source.TemplateAppMetaRepositoryImpl

class TemplateAppMetaViewModel(
    repository: TemplateAppMetaRepositoryImpl
) : ViewModel() {
    val repository: TemplateAppMetaRepository = repository
    /**
     * Anything that sets this value also updates appName below.
     */
    val mutableAppName: MutableLiveData<String> = MutableLiveData()
    /**
     * Read-only view of mutableAppName, which the auth activity's destination listener sets.
     */
    val appName: LiveData<String> = mutableAppName
}
